package gh.sammie.ghsyllabusapp.readerActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import f.h_2;

import gh.sammie.ghsyllabusapp.R;

import java.io.UnsupportedEncodingException;

import reader.PdfBookStoreAdCallback;
import reader.PdfBookStoreDataListener;
import reader.PdfBookStoreReaderListener;

import storage.PreferenceHolder;

import y8.i_2;

import z3.f_2;
import z3.m_2;

/**
 * Shows a store book chosen by the "bookId" extra. The last page read is stored in prefs under
 * that id.
 */
public class PdfBookStoreViewActivity extends h_2 {

    public TextView titleView, subTitle;
    public PDFView pdfView;
    public ProgressBar progressBar;
    public ImageButton backButton;
    public Integer currentPage = 0;
    public PreferenceHolder prefs;
    public String pdfPassword;
    public static final int defaultPage = 0;
    public String bookId;
    public h4.a_2 interstitialAd;
    public f_2 adRequest;

    @Override
    public void onBackPressed() {

        if (interstitialAd != null) {
            interstitialAd.d(this);
        } else {
            v.b();
        }

        v.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE is set before the layout is inflated, so no frame is ever drawn without it.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_pdf_book_store_view);

        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        prefs = PreferenceHolder.getInstance(this);
        // The saved page is read before the book record is requested below.
        currentPage = prefs.getInt(bookId);

        Boolean stopAds = prefs.preferences.getBoolean("StopAds", false);

        if (stopAds.equals(true)) {
            Log.e("===>ADMOB", "ad stop");
        } else {
            m_2.a(this, new PdfBookStoreReaderListener(this));

            f_2.a_2 adRequestBuilder = new f_2.a_2();
            adRequest = new f_2(adRequestBuilder);
            String main_interstertial_id = getString(R.string.main_interstertial_id);

            h4.a_2.a(this, main_interstertial_id, adRequest, new PdfBookStoreAdCallback(this));
        }

        byte[] data = Base64.decode("Z2hzYW1taWVnaHN5bGxhYnVzYXBwUHJJZXNUMTBuZSE=", Base64.DEFAULT);
        try {
            pdfPassword = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        progressBar = findViewById(R.id.progressBar);
        backButton = findViewById(R.id.backBtn);
        pdfView = findViewById(R.id.pdfView);
        subTitle = findViewById(R.id.toolbarSubTitleTV);
        titleView = findViewById(R.id.toolbarTitleTV);

        Log.d("PDF_VIEW_TAG", "loadBookDetails: Get pdf Url from DB ");
        // Database reference to load the book details
        y8.f_2 bookRef = i_2.b().d("Books");
        bookRef.e(true);
        bookRef.l(bookId).b(new PdfBookStoreDataListener(this));

        // handle back Button
        backButton.setOnClickListener(new View.OnClickListener() {
            // The on-screen back button shares the system back path, including the interstitial
            // branch.
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // No page-change callback is registered in this class, so the page is read straight from
        // the view before saving.
        currentPage = pdfView.getCurrentPage();
        prefs.putInt(bookId, currentPage);
        Log.e("PDF_VIEW_TAG", "onSaveInstanceState: "+currentPage);

    }

    @Override
    public void onStop() {
        super.onStop();

        currentPage = pdfView.getCurrentPage();
        Log.e("PDF_VIEW_TAG", "onStop: "+ currentPage);
        prefs.putInt(bookId, currentPage);
    }

}
