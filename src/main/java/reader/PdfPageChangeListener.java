package reader;

import android.util.Log;

import g3.d_2;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

public class PdfPageChangeListener
    implements d_2
{

    public final PdfBytesLoadListener loader;

    public PdfPageChangeListener(PdfBytesLoadListener pdfbytesloadlistener)
    {
        loader = pdfbytesloadlistener;
    }

    @Override
    public void r(int i, int j)
    {
        // The page index arrives zero-based, so the first of 12 pages shows as "1/12".
        int k = i + 1;
        loader.activity.subtitleView.setText((k+ "/" + j));
        int i3 = PdfBookStoreViewActivity.initMarker;
        Log.d("PDF_VIEW_TAG", (new StringBuilder()).append("onPageChanged: ").append(k).append("/").append(j).toString());
    }
}
