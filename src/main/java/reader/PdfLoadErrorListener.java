/*
 * Shows a short toast with the message of an error raised while the whole PDF document loads, for
 * example with a wrong password. It uses the loader's activity as the Context.
 */
package reader;

import android.widget.Toast;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

public class PdfLoadErrorListener
    implements OnErrorListener
{

    public final PdfBytesLoadListener loader;

    public PdfLoadErrorListener(PdfBytesLoadListener pdfbytesloadlistener)
    {
        loader = pdfbytesloadlistener;
    }

    @Override
    public void onError(Throwable throwable)
    {
        Toast.makeText(loader.activity, new StringBuilder("").append(throwable.getMessage()).toString(), 0).show();
    }
}
