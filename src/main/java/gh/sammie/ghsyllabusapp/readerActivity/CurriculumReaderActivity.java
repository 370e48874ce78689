/*
 * Shows a PDF bundled in the app's assets, named by the "key" intent extra, and opens it at the
 * page last saved under that same key. The key is used both as the asset path and as the
 * preference key. onPageChanged keeps currentPage in step with the view, and onBackPressed, onStop
 * and onDestroy write it back under the key. Unless the "StopAds" preference is true, it starts
 * the ads SDK and requests an interstitial, which onBackPressed shows if one has been assigned. On
 * first launch it also shows a guide dialog that only its Close button can dismiss.
 */
package gh.sammie.ghsyllabusapp.readerActivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import androidx.appcompat.app.AppCompatActivity;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.R;

import helpers.PrefManager;

import java.io.UnsupportedEncodingException;
import java.util.List;

import reader.CurriculumAdCallback;
import reader.CurriculumLoadListener;
import reader.CurriculumReaderListener;
import reader.DialogDismissListener;

import preferences.PreferenceHolder;

import scheduling.CallbackAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class CurriculumReaderActivity extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, OnTapListener {

    public PDFView pdfView;
    public static final int defaultPage = 0;
    public String fileName;
    public ImageView imageView;

    /**
     * Zero-based page index as reported by PDFView; onPageChanged updates it and it is saved under
     * bookKey.
     */
    public Integer currentPage = 0;
    public PreferenceHolder prefs;
    public PrefManager firstTimePrefs;

    public String pdfPassword;
    /**
     * Comes from the "key" intent extra and stays null when the intent has no extras; it serves as
     * both asset name and preference key.
     */
    public String bookKey;

    /**
     * Only assigned here, so this class itself leaves darkMode false; onBackPressed writes it to
     * the "darkMode" preference.
     */
    public Boolean darkMode = false, stopAds;
    public com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd;
    public AdRequest adRequest;

    /**
     * Walks the outline tree depth first and adds one "-" to the prefix per nesting level, so
     * top-level entries log with "-" and their children with "--". Every bookmark also raises a
     * toast showing that prefix.
     */
    public void printBookmarks(List<PdfDocument.Bookmark> tree, String fileTitle) {
        for (PdfDocument.Bookmark b : tree) {
            Log.d("PDF_VIEW", String.format("%s %s, p %d", fileTitle, b.getTitle(), b.getPageIdx()));
            Toast.makeText(this, fileTitle + "", Toast.LENGTH_SHORT).show();
            if (b.hasChildren())
                printBookmarks(b.getChildren(), fileTitle + "-");
        }
    }

    @Override
    public void onBackPressed() {
        // Saves the reading position and mode before leaving, so the next launch with the same key
        // resumes on this page.
        prefs.putInt(bookKey, currentPage);
        prefs.putBoolean("darkMode", darkMode);
        // Writes through the underlying SharedPreferences so the current file name is kept under
        // "currentName"; apply writes it asynchronously.
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putString("currentName", fileName);
        editor.apply();

        // If an interstitial has been assigned it is shown over this activity; otherwise the
        // default back handling runs directly.
        if (interstitialAd != null) {
            interstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            super.onBackPressed();
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // FLAG_SECURE keeps the window contents out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        PreferenceHolder preferenceHolder = PreferenceHolder.getInstance(this);
        // Defaults to false, so ads run unless the "StopAds" preference has been set to true.
        stopAds = preferenceHolder.preferences.getBoolean("StopAds", false);
        // The decoded bytes, read as UTF-8, become the password handed to the PDF configurator; if
        // decoding throws, pdfPassword stays null.
        byte[] data = Base64.decode("Z2hzYW1taWVnaHN5bGxhYnVzYXBwUHJJZXNUMTBuZSE=", Base64.DEFAULT);

        try {
            pdfPassword = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When ads are stopped, adRequest and interstitialAd are left null, so onBackPressed goes
        // straight to default back handling.
        if (stopAds.equals(true)) {
            Log.e("===>ADMOB", "ad stop");
        } else {
            // The interstitial is requested asynchronously; CurriculumAdCallback receives this
            // activity so it can act on the result.
            MobileAds.initialize(this, new CurriculumReaderListener(this));

            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequest = adRequestBuilder.build();
            String main_interstertial_id = getString(R.string.main_interstertial_id);
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, main_interstertial_id, adRequest, new CurriculumAdCallback(this));
        }
        pdfView = findViewById(R.id.pdfTest);
        imageView = findViewById(R.id.image_view);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        prefs = PreferenceHolder.getInstance(this);

        Bundle extras = getIntent().getExtras();
        // With extras, the image view is hidden and the PDF view shown; without them the PDF view
        // is hidden and bookKey stays null.
        if (extras != null) {
            bookKey = (String) extras.get("key");

            imageView.setVisibility(View.GONE);
            pdfView.setVisibility(View.VISIBLE);

        } else {
            pdfView.setVisibility(View.GONE);
        }

        // Reads the last saved page for this key through PreferenceHolder, so the viewer opens
        // where reading stopped.
        currentPage = prefs.getInt(bookKey);
        // The key is reused as the asset path to open and as the source for the toolbar title in
        // onPageChanged.
        fileName = bookKey;

        // The viewer starts on currentPage and reports page changes and page errors to this
        // activity. Load errors go to CallbackAdapter, and load completion goes to
        // CurriculumLoadListener instead of this class's loadComplete.
        PDFView.Configurator configurator = pdfView.fromAsset(fileName);
        configurator.defaultPage(currentPage);
        configurator.password(pdfPassword);
        configurator.enableAnnotationRendering(true);
        configurator.onPageChange(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.enableAntialiasing(true);
        configurator.onPageError(this);
        configurator.onError(new CallbackAdapter(this));
        configurator.onLoad(new CurriculumLoadListener(this));
        configurator.load();

        firstTimePrefs = new PrefManager(CurriculumReaderActivity.this);
        // "isFirstTime" defaults to true. It is set to false and committed synchronously before
        // the dialog appears, so the guide shows only once even if the app closes while it is
        // open.
        if (firstTimePrefs.preferences.getBoolean("isFirstTime", true)) {

            firstTimePrefs.editor.putBoolean("isFirstTime", false);
            firstTimePrefs.editor.commit();

            String note = getString(R.string.guide_note);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(note);
            // Not cancelable, so back presses and outside taps are ignored and only the Close
            // button, handled by DialogDismissListener, dismisses it.
            builder.setCancelable(false);

            DialogDismissListener listener = new DialogDismissListener(this);

            builder.setPositiveButton("Close", listener);
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Takes the live page from the view and stores it under the fixed "currentPage" key, which
        // is separate from the per-book key used elsewhere.
        currentPage = pdfView.getCurrentPage();
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt("currentPage", currentPage);
        editor.apply();
        Log.d("PDF_VIEW", "onRestoreInstanceState: "+currentPage);
    }

    @Override
    public void loadComplete(int nbPages) {
        // Logs the document metadata and then the outline through printBookmarks.
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e("PDF_VIEW", "title = " + meta.getTitle());
        Log.e("PDF_VIEW", "author = " + meta.getAuthor());
        Log.e("PDF_VIEW", "subject = " + meta.getSubject());
        Log.e("PDF_VIEW", "keywords = " + meta.getKeywords());
        Log.e("PDF_VIEW", "creator = " + meta.getCreator());
        Log.e("PDF_VIEW", "producer = " + meta.getProducer());
        Log.e("PDF_VIEW", "creationDate = " + meta.getCreationDate());
        Log.e("PDF_VIEW", "modDate = " + meta.getModDate());

        List<PdfDocument.Bookmark> tableOfContents = pdfView.getTableOfContents();

        printBookmarks(tableOfContents, "-");
    }

    /**
     * Returns false so the tap is not consumed and the viewer's own tap handling still runs.
     */
    @Override public boolean onTap(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.readermenu, menu);
        Configuration configuration = getResources().getConfiguration();
        // Hides the item for the orientation already in use: in portrait the portrait item is
        // hidden and the landscape one stays, and the reverse in landscape.
        MenuItem item = menu.findItem(configuration.orientation == Configuration.ORIENTATION_PORTRAIT ? R.id.menu_orient : R.id.menu_landscape);
        item.setVisible(false);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Writes currentPage under bookKey once more as the activity is destroyed.
        prefs.putInt(bookKey, currentPage);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow goes through onBackPressed, so it also saves the position and may
        // show the interstitial.
        if (id == android.R.id.home) {
            onBackPressed();

            return true;
        } else if (id == R.id.settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.menu_orient) {
            // Forcing an orientation can recreate the activity; onCreate then reopens the document
            // at the page saved under bookKey.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            return true;
        } else if (id == R.id.menu_landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override public void onStop() {
        super.onStop();
        // Persists the page whenever the activity leaves the screen.
        prefs.putInt(bookKey, currentPage);
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // The page is zero-based, so the title shows page + 1. For example,
        // "jhs/Basic_Science.pdf" at page 4 of 120 becomes "JHS BASIC SCIENCE 5 / 120" after the
        // ".pdf", "_" and "/" replacements and upper-casing.
        currentPage = page;
        String title = fileName.replace(".pdf", "")
                .replace("_", " ")
                .replace("/", " ")
                .replace("pdf", "");
        setTitle(String.format("%s %s / %s", title, page + 1, pageCount).toUpperCase());
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // The failure is reported with a toast and a log entry only; nothing retries the page.
        Toast.makeText(this, "Cannot load page " + page, Toast.LENGTH_SHORT).show();
        Log.e("PDF_VIEW", "Cannot load page " + page);
    }


}
