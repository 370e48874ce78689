/*
 * Logs that a curriculum PDF finished loading, with the number the viewer library reports, which
 * is the document's page count; the activity passed in is not kept.
 */
package reader;

import android.util.Log;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class CurriculumLoadListener
    implements OnLoadCompleteListener
{

    public CurriculumLoadListener(CurriculumReaderActivity curriculumReaderActivity)
    {
    }

    @Override
    public void loadComplete(int i)
    {
        int i1 = CurriculumReaderActivity.defaultPage;
        Log.d("CurriculumReaderActivity", (new StringBuilder()).append("onError:  load complete loaded ").append(i).toString());
    }
}
