/*
 * An ad SDK initialization callback for the book-store screen that does nothing, and it does not
 * keep the activity passed in.
 */
package reader;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

public class PdfBookStoreReaderListener implements OnInitializationCompleteListener
{

    public PdfBookStoreReaderListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
    }

    @Override
    public void onInitializationComplete(InitializationStatus resultEvent)
    {
    }
}
