/*
 * Keeps the activity's subtitle showing the current page and the total page count, and logs each
 * change.
 */
package reader;

import android.util.Log;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

public class PdfPageChangeListener
    implements OnPageChangeListener
{

    public final PdfBytesLoadListener loader;

    public PdfPageChangeListener(PdfBytesLoadListener pdfbytesloadlistener)
    {
        loader = pdfbytesloadlistener;
    }

    @Override
    public void onPageChanged(int i, int j)
    {
        // The viewer reports a zero-based page index, so the first of 12 pages shows as "1/12".
        int k = i + 1;
        loader.activity.subTitle.setText((k+ "/" + j));
        int i3 = PdfBookStoreViewActivity.defaultPage;
        Log.d("PDF_VIEW_TAG", (new StringBuilder()).append("onPageChanged: ").append(k).append("/").append(j).toString());
    }
}
