/*
 * Displays one PDF from TextFormatter.pdfFiles, picked by the "position" intent extra, and reopens
 * it at the page last stored under that file's name in PreferenceHolder. The PDF view reports page
 * changes back to this activity, which keeps currentPage and the title up to date. The back
 * button, onStop, onDestroy and onSaveInstanceState write currentPage back under the same
 * file-name key, so the next launch resumes there. The options menu offers a switch to whichever
 * screen orientation is not current.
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
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnTapListener;
import com.shockwave.pdfium.PdfDocument;

import files.TextFormatter;

import gh.sammie.ghsyllabusapp.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;

import preferences.PreferenceHolder;

import scheduling.CallbackAdapter;

public class ReaderBookAct extends AppCompatActivity implements
        OnLoadCompleteListener,
        OnTapListener,
        OnPageChangeListener,
        OnPageErrorListener {

    /**
     * Equals 0; it is the starting page until a stored page is read in onCreate.
     */
    public static final int ZERO_VALUE = 0x000000;
    public PDFView pdfView;
    public Integer currentPage = ZERO_VALUE;
    public Intent intent;
    public Boolean darkMode = false;
    public String password;
    /**
     * Stays -1 unless the intent carries "position"; it is used as an index into
     * TextFormatter.pdfFiles.
     */
    public int bookPosition = -1;
    public PreferenceHolder settingsStore;
    public String bookFileName;
    public String bookName;
    /**
     * Holds the file name that onBackPressed writes to preferences under "currentName".
     */
    public String currentFileName;


    /**
     * Requires bookPosition to be a valid index into TextFormatter.pdfFiles and password to be
     * set, so onCreate sets both before it calls this. The view opens at currentPage, and this
     * activity receives the tap, load, page-change and page-error callbacks.
     */
    public final void loadPdf() {
        File readerBookFile = TextFormatter.pdfFiles.get(bookPosition);
        Log.d("ReaderBookAct", "loadPdf: " + readerBookFile.toString());

        pdfView.fromFile(readerBookFile)

                .defaultPage(currentPage)
                .onTap(this)
                .onLoad(this)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onError(e -> Toast.makeText(this, "Cannot load file", Toast.LENGTH_SHORT).show())
                .onPageError(this)
                .enableAntialiasing(true)
                .onError(new CallbackAdapter(this))
                .password(password)
                .spacing(10)
                .load();

    }

    @Override
    public void onPageChanged(int page, int pageCount) {
        // Keeps the zero-based page index, which the lifecycle methods below persist.
        currentPage = page;
        // For example, bookFileName "math.pdf" on page 0 of 12 gives the title "math Page: 1 /
        // 12". The replace removes every ".pdf" in the name, and the page number shown is
        // one-based.
        setTitle(String.format("%s %s / %s", bookFileName.replace(".pdf", "") + " Page:", page + 1, pageCount));
    }

    /**
     * Walks the outline depth first and adds one "-" to the prefix per level. A top-level entry
     * logs with "-", and its children log with "--".
     */
    public void logBookmarks(List<PdfDocument.Bookmark> tree, String sep) {
        for (PdfDocument.Bookmark b : tree) {

            Log.e("ReaderBookAct", String.format("%s %s, p %d", sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                logBookmarks(b.getChildren(), sep + "-");
            }

        }

    }

    @Override
    public void onPageError(int page, Throwable t) {
        Toast.makeText(this, "Cannot load page " + page + t, Toast.LENGTH_SHORT).show();
        Log.e("ReaderBookAct", "Cannot load page " + page);
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e("ReaderBookAct", "title = " + meta.getTitle());
        Log.e("ReaderBookAct", "author = " + meta.getAuthor());
        Log.e("ReaderBookAct", "subject = " + meta.getSubject());
        Log.e("ReaderBookAct", "keywords = " + meta.getKeywords());
        Log.e("ReaderBookAct", "creator = " + meta.getCreator());
        Log.e("ReaderBookAct", "producer = " + meta.getProducer());
        Log.e("ReaderBookAct", "creationDate = " + meta.getCreationDate());
        Log.e("ReaderBookAct", "modDate = " + meta.getModDate());
        this.logBookmarks(pdfView.getTableOfContents(), "-");

    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // Records the open file's name, the current page under the book's name, and the darkMode
        // flag, so the next launch can pick them up.
        currentFileName = TextFormatter.pdfFiles.get(bookPosition).getName();
        settingsStore.putInt(bookName, currentPage);
        this.settingsStore.putBoolean("darkMode", darkMode);
        PreferenceHolder preferenceHolder = settingsStore;
        String currentName = currentFileName;
        preferenceHolder.preferences.edit().putString("currentName", currentName).apply();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE makes Android block screenshots of this window and keep it off non-secure
        // displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_reader_book);


        pdfView = findViewById(R.id.pdf_view);
        settingsStore = PreferenceHolder.getInstance(this);
        //Storing the key as a string
        byte[] data = Base64.decode("Z2hzYW1taWVnaHN5bGxhYnVzYXBwUHJJZXNUMTBuZSE=", Base64.DEFAULT);
        try {
            // If UTF-8 were unsupported, password would stay null and the PDF would load without
            // one.
            password = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }


        intent = getIntent();
        if (intent != null) {
            // Without a "position" extra, nothing is loaded and bookName stays null.
            if (intent.hasExtra("position")) {
                currentFileName = settingsStore.preferences.getString("currentName", null);
                darkMode = settingsStore.preferences.getBoolean("darkMode", false);
                bookPosition = getIntent().getIntExtra("position", -1);
                // bookFileName and bookName hold the same file name; bookName is the preferences
                // key for the saved page.
                bookFileName = TextFormatter.pdfFiles.get(bookPosition).getName();
                bookName = TextFormatter.pdfFiles.get(bookPosition).getName();
                // Reads the saved page before loadPdf, so the view opens where the reader left
                // off.
                currentPage = settingsStore.getInt(bookName);
                loadPdf();
            }
        } else {
            Toast.makeText(this, "Null", Toast.LENGTH_SHORT).show();
        }


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Replaces the default up arrow with the app's back drawable. Pressing it is routed to
        // onBackPressed in onOptionsItemSelected.
        actionBar.setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        darkMode = settingsStore.preferences.getBoolean("darkMode", false);
        // Rereads the page from preferences rather than from the Bundle, because
        // onSaveInstanceState stores it there.
        currentPage = settingsStore.getInt((bookName));
        Log.d("ReaderBookAct", "onRestoreInstanceState: " + currentPage);

        if (intent.hasExtra("Select")) {
            // restoring with a "Select" extra always fails
            throw new NullPointerException();
        } else {
            // Reloads the PDF at the restored page after a rotation or other re-creation.
            loadPdf();
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Persists the page every time the activity leaves the screen, so progress survives if the
        // process is then killed.
        settingsStore.putInt(bookName, currentPage);
        if (intent.hasExtra("Select")) {
            SharedPreferences.Editor editor = settingsStore.preferences.edit();
            // With a "Select" extra, the page is also written under the literal key "null".
            editor.putInt("null", currentPage);
            editor.apply();
        }

    }

    @Override
    public boolean onTap(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate menu items
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.readermenu, menu);

        // Hides the item for the orientation already in use. In portrait only menu_landscape stays
        // visible, and in landscape only menu_orient.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            menu.findItem(R.id.menu_orient).setVisible(false);

        } else {
            menu.findItem(R.id.menu_landscape).setVisible(false);

        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        settingsStore.putInt(bookName, currentPage);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        int orientation = getResources().getConfiguration().orientation;

        if (id == android.R.id.home) {
            // The toolbar's up button behaves exactly like the system back button, including
            // saving the reading position.
            onBackPressed();
            return true;
        } else if (id == R.id.menu_orient) {
            // Locks the activity to portrait. The resulting configuration change re-creates the
            // activity, which goes through onSaveInstanceState and onRestoreInstanceState.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            return true;
        } else if (id == R.id.menu_landscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The value stored here is the page last reported through onPageChanged, not the view's
        // page read on the next line.
        settingsStore.putInt(bookName, currentPage);
        this.settingsStore.putBoolean("darkMode", darkMode);

        Log.d("ReaderBook", "saveState: " + currentPage);
        currentPage = pdfView.getCurrentPage();

    }

}
