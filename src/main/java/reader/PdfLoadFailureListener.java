package reader;

import android.util.Log;

import e6.e_2;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

public class PdfLoadFailureListener
    implements e_2
{

    public final PdfBookStoreViewActivity activity;

    public PdfLoadFailureListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    @Override
    public void a(Exception exception)
    {
        int i1 = PdfBookStoreViewActivity.initMarker;
        Log.d("PDF_VIEW_TAG", android.support.v4.media.a_2.a("onFailure: ").append(exception.getMessage()).toString());
        // 8 is View.GONE; hiding the progress bar is the only visible sign of the failure.
        activity.progressBar.setVisibility(8);
    }
}
