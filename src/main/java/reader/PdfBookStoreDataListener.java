package reader;

import android.util.Log;

import e.l_2;

import e6.c0_2;
import e6.i_2;
import e6.k_2;

import app.tasks.c_2;

import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;

import java.util.concurrent.Executor;

import app.callbacks2.d_2;

import y8.b_2;
import y8.p_2;

public class PdfBookStoreDataListener
    implements p_2
{

    public final PdfBookStoreViewActivity activity;

    public PdfBookStoreDataListener(PdfBookStoreViewActivity pdfBookStoreViewActivity)
    {
        activity = pdfBookStoreViewActivity;
    }

    /**
     * Database errors are ignored, so the title and progress bar stay as they were.
     */
    @Override
    public void a(b_2 databaseerror)
    {
    }

    @Override
    public void b(y8.a_2 datasnapshot)
    {
        String s = d_2.a(datasnapshot, "url", android.support.v4.media.a_2.a(""));
        String s1 = d_2.a(datasnapshot, "title", android.support.v4.media.a_2.a(""));
        int i = PdfBookStoreViewActivity.initMarker;
        Log.d("PDF_VIEW_TAG", (new StringBuilder()).append("onDataChange: PDF URL ").append(s).toString());
        Log.d("PDF_VIEW_TAG", "loadBookFromUrl: get pdf from storage " + s + " " + s1);
        // Titles longer than 15 characters are shortened with an ellipsis
        String trimmed = s1.trim();
        // A 20-character title keeps its first 15 characters plus "...", giving 18; titles of 15
        // or fewer are only trimmed.
        String title = trimmed.length() > 15 ? l_2.a(trimmed.substring(0, 15), "...") : s1.trim();
        activity.titleView.setText(title);
        // The task's result reaches PdfBytesLoadListener as a byte array; both listeners run on
        // the same executor.
        i_2 task = c_2.c().h(s).e(0x6acfc0L);
        PdfBytesLoadListener successListener = new PdfBytesLoadListener(activity);
        c0_2 taskImpl = (c0_2) task;
        Executor executor = k_2.a;
        taskImpl.i(executor, successListener);
        taskImpl.g(executor, new PdfLoadFailureListener(activity));
    }
}
