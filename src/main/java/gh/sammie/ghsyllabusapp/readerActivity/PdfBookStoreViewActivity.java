/*
 * Shows a book from the "Books" node of the Firebase Realtime Database, selected by the "bookId"
 * intent extra. The one-time read goes to PdfBookStoreDataListener, which receives this activity
 * and so can reach its public views and fields. The saved page is read through
 * prefs.getInt(bookId) and written back from the live PDFView in onSaveInstanceState and onStop.
 * Ads follow the same rule as the other readers: an interstitial is requested unless "StopAds" is
 * true, and back shows it if one has been assigned.
 */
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

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.R;

import java.io.UnsupportedEncodingException;

import reader.PdfBookStoreAdCallback;
import reader.PdfBookStoreDataListener;
import reader.PdfBookStoreReaderListener;

import preferences.PreferenceHolder;

import com.google.firebase.database.FirebaseDatabase;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class PdfBookStoreViewActivity extends AppCompatActivity {

    public TextView titleView, subTitle;
    public PDFView pdfView;
    public ProgressBar progressBar;
    public ImageButton backButton;
    public Integer currentPage = 0;
    public PreferenceHolder prefs;
    public String pdfPassword;
    public static final int defaultPage = 0;
    public String bookId;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public AdRequest adRequest;

    @Override
    public void onBackPressed() {

        // Shows the interstitial if one has been assigned; otherwise it hands the press to the
        // back dispatcher.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }

        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps the book's pages out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_pdf_book_store_view);

        Intent intent = getIntent();
        bookId = intent.getStringExtra("bookId");
        prefs = PreferenceHolder.getInstance(this);
        // The last page saved for this book id, which the activity's listeners can read through
        // the public field.
        currentPage = prefs.getInt(bookId);

        Boolean stopAds = prefs.preferences.getBoolean("StopAds", false);

        // With ads stopped, interstitialAd stays null and back goes straight to the dispatcher.
        if (stopAds.equals(true)) {
            Log.e("===>ADMOB", "ad stop");
        } else {
            MobileAds.initialize(this, new PdfBookStoreReaderListener(this));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequest = adRequestBuilder.build();
            String main_interstertial_id = getString(R.string.main_interstertial_id);

            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, main_interstertial_id, adRequest, new PdfBookStoreAdCallback(this));
        }

        // Decodes the password into pdfPassword; this class does not load the PDF itself, so the
        // field is there for code that receives this activity.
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
        com.google.firebase.database.DatabaseReference bookRef = FirebaseDatabase.getInstance().getReference("Books");
        // keepSynced keeps a local copy of the "Books" node up to date, so the read below can be
        // answered from cache when offline.
        bookRef.keepSynced(true);
        // A single-value listener fires once with this book's snapshot and is then removed.
        bookRef.child(bookId).addListenerForSingleValueEvent(new PdfBookStoreDataListener(this));

        // handle back Button
        backButton.setOnClickListener(new View.OnClickListener() {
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

        // currentPage is not updated while reading in this class, so the live page is read from
        // the view before saving.
        currentPage = pdfView.getCurrentPage();
        prefs.putInt(bookId, currentPage);
        Log.e("PDF_VIEW_TAG", "onSaveInstanceState: "+currentPage);

    }

    @Override
    public void onStop() {
        super.onStop();

        // Saves the live page under bookId every time the activity leaves the screen.
        currentPage = pdfView.getCurrentPage();
        Log.e("PDF_VIEW_TAG", "onStop: "+ currentPage);
        prefs.putInt(bookId, currentPage);
    }

}
