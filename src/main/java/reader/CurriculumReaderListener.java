/*
 * An ad SDK initialization callback for the curriculum reader that does nothing when
 * initialization completes, and it does not keep the activity passed in.
 */
package reader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class CurriculumReaderListener implements OnInitializationCompleteListener
{

    public CurriculumReaderListener(CurriculumReaderActivity curriculumReaderActivity)
    {
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent)
    {
    }
}
