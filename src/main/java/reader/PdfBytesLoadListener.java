package reader;

import com.github.barteksc.pdfviewer.PDFView;

import e6.f_2;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import i3.a_2;

import m1.z_2;

public class PdfBytesLoadListener
    implements f_2<byte[]>
{

    public final PdfBookStoreViewActivity activity;

    public PdfBytesLoadListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    @Override
    public void b(byte[] abyte0)
    {
        PDFView view = activity.pdfView;
        // The activity's currentPage and pdfPassword are read here, so they must be set before the
        // bytes arrive.
        PDFView.b_2 c2 = view.new b_2(new z_2(abyte0), null);
        c2.g = activity.currentPage;
        c2.j = activity.pdfPassword;
        c2.h = false;
        c2.k = new a_2(activity);
        c2.d = new PdfPageChangeListener(this);
        c2.c = new PdfLoadErrorListener(this);
        c2.f = new PdfErrorListener(this);
        // All settings and listeners go in before a(), the last call on the builder.
        c2.a();
        activity.progressBar.setVisibility(8);
    }
}
