/*
 * Shows a short toast with the message of an error raised while a single PDF page renders. It
 * reaches the Context through the loader's activity.
 */
package reader;

import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

public class PdfErrorListener
    implements OnPageErrorListener
{

    public final PdfBytesLoadListener loader;

    public PdfErrorListener(PdfBytesLoadListener pdfbytesloadlistener)
    {
        loader = pdfbytesloadlistener;
    }

    @Override
    public void onPageError(int i, Throwable throwable)
    {
        // If the message is null, StringBuilder appends the text "null", so the toast still shows.
        Toast.makeText(loader.activity, new StringBuilder("").append(throwable.getMessage()).toString(), 0).show();
    }
}
