/*
 * Handles a failed PDF download, and is also called directly when the database read is cancelled.
 * It logs the exception message and hides the activity's progress bar (8 is View.GONE).
 */
package reader;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

public class PdfLoadFailureListener
    implements OnFailureListener
{

    public final PdfBookStoreViewActivity activity;

    public PdfLoadFailureListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    @Override
    public void onFailure(Exception exception)
    {
        int i1 = PdfBookStoreViewActivity.defaultPage;
        Log.d("PDF_VIEW_TAG", new StringBuilder("onFailure: ").append(exception.getMessage()).toString());
        activity.progressBar.setVisibility(8);
    }
}
