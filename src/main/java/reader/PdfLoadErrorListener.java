package reader;

import android.widget.Toast;

import g3.b_2;

public class PdfLoadErrorListener
    implements b_2
{

    public final PdfBytesLoadListener loader;

    public PdfLoadErrorListener(PdfBytesLoadListener pdfbytesloadlistener)
    {
        loader = pdfbytesloadlistener;
    }

    @Override
    public void g(Throwable throwable)
    {
        // Shows the throwable's message over the loader's activity; 0 is Toast.LENGTH_SHORT.
        Toast.makeText(loader.activity, android.support.v4.media.a_2.a("").append(throwable.getMessage()).toString(), 0).show();
    }
}
