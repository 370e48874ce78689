/*
 * Renders the downloaded PDF bytes in the activity's PDFView. It opens at the activity's
 * currentPage with its pdfPassword, scrolls vertically, shows a scroll handle and attaches
 * page-change and error listeners. Each listener gets this object and reaches the activity through
 * its activity field. The progress bar is hidden once loading is started.
 */
package reader;

import com.github.barteksc.pdfviewer.PDFView;

import com.google.android.gms.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public class PdfBytesLoadListener
    implements OnSuccessListener<byte[]>
{

    public final PdfBookStoreViewActivity activity;

    public PdfBytesLoadListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    @Override
    public void onSuccess(byte[] abyte0)
    {
        PDFView view = activity.pdfView;
        PDFView.Configurator c2 = view.fromBytes(abyte0);
        c2.defaultPage(activity.currentPage);
        c2.password(activity.pdfPassword);
        c2.swipeHorizontal(false);
        c2.scrollHandle(new DefaultScrollHandle(activity));
        c2.onPageChange(new PdfPageChangeListener(this));
        c2.onError(new PdfLoadErrorListener(this));
        c2.onPageError(new PdfErrorListener(this));
        // All settings and listeners go in before load(), the last call on the builder.
        c2.load();
        // 8 is View.GONE; on failure, PdfLoadFailureListener hides the bar instead.
        activity.progressBar.setVisibility(8);
    }
}
