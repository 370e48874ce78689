/*
 * Opens a PDF handed over by another app through an ACTION_VIEW or ACTION_SEND intent whose MIME
 * type ends in "pdf". It resumes at the page saved under the URI's string form. openDocument works
 * out a display name for the title, then loads the URI into PDFView with a password decoded from
 * Base64 bytes. This activity receives load, page-change and page-error callbacks. onPageChanged
 * tracks currentPage and onStop writes it back under the URI string.
 */
package gh.sammie.ghsyllabusapp.readerActivity;

import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfPasswordException;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import gh.sammie.ghsyllabusapp.R;

import java.io.UnsupportedEncodingException;
import java.util.List;

import app.callbacks.DispatchCallback;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import preferences.PreferenceHolder;

import scheduling.CallbackAdapter;

public class FromExplorerReaderActivity extends AppCompatActivity implements OnLoadCompleteListener, OnPageChangeListener, OnPageErrorListener {

    public PDFView pdfView;
    public static final int defaultPage = 0;
    public String pdfPassword;

    public String fileName, bookTitle;

    public Integer currentPage = 0;
    public PreferenceHolder prefs;
    /**
     * Its string form is the preference key for the saved page. When no URI was received,
     * String.valueOf returns "null" and that becomes the key.
     */
    public Uri fileUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_from_explorer_reader);

        // The light status bar flag is applied only from API 23, so dark icons show on the white
        // bar set next.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        setContentView(R.layout.activity_from_explorer_reader);

        // The same Base64 bytes as the other readers, decoded as UTF-8 into the password passed to
        // the viewer.
        byte[] data = Base64.decode("Z2hzYW1taWVnaHN5bGxhYnVzYXBwUHJJZXNUMTBuZSE=", Base64.DEFAULT);
        try {
            pdfPassword = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        pdfView = findViewById(R.id.pdf_view);
        prefs = PreferenceHolder.getInstance(this);

        // handle stuff from intents

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            String type = intent.getType();

            // endsWith("pdf") accepts types such as "application/pdf". A viewed file's URI comes
            // from the intent data, while a shared one comes from EXTRA_STREAM.
            if (Intent.ACTION_VIEW.equals(action) && type != null && type.endsWith("pdf")) {
                fileUri = intent.getData();
                if (fileUri != null) {

                    // Defaults to 0, so a file seen for the first time opens on its first page.
                    currentPage = prefs.preferences.getInt(String.valueOf(fileUri), 0);
                    openDocument(fileUri);
                } else {
                    Toast.makeText(this, " no", Toast.LENGTH_SHORT).show();
                }
            } else if (Intent.ACTION_SEND.equals(action) && type.endsWith("pdf")) {
                fileUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if (fileUri != null) {

                    currentPage = prefs.preferences.getInt(String.valueOf(fileUri), 0);
                    openDocument(fileUri);
                } else {
                    Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Content URIs are asked for their DISPLAY_NAME; other schemes, or a provider that returns no
     * row, fall back to the last path segment. The cursor is closed in finally even if reading the
     * column throws.
     */
    public final void openDocument(Uri fileUri) {
        String scheme = fileUri.getScheme();
        String filename = null;
        if (scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    filename = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        if (filename == null) {
            filename = fileUri.getLastPathSegment();
        }

        fileName = filename;

        // The viewer starts on currentPage, and this activity is registered as the load,
        // page-change and page-error listener.
        PDFView.Configurator configurator = pdfView.fromUri(fileUri);
        configurator.defaultPage(currentPage);
        configurator.password(pdfPassword);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(this);
        configurator.onError(new DispatchCallback(FromExplorerReaderActivity.this));
        configurator.onPageChange(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError(this);
        configurator.onError(new CallbackAdapter(this));

        configurator.load();
    }

    @Override
    public void onStop() {
        super.onStop();
        // apply writes asynchronously under the URI string, which onCreate reads back the next
        // time the same URI arrives.
        SharedPreferences.Editor editor = prefs.preferences.edit();
        editor.putInt(String.valueOf(fileUri), currentPage);
        editor.apply();
    }

    /**
     * Recursively logs each bookmark, adding one "-" to the prefix per level of nesting.
     */
    public void printBookmarks(List<PdfDocument.Bookmark> tree, String fileTitle) {
        for (PdfDocument.Bookmark b : tree) {
            Log.e("TAG", String.format("%s %s, p %d", fileTitle, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren())
                printBookmarks(b.getChildren(), fileTitle + "-");
        }
    }

    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();
        Log.e("TAG", "title = " + meta.getTitle());
        Log.e("TAG", "author = " + meta.getAuthor());
        Log.e("TAG", "subject = " + meta.getSubject());
        Log.e("TAG", "keywords = " + meta.getKeywords());
        Log.e("TAG", "creator = " + meta.getCreator());
        Log.e("TAG", "producer = " + meta.getProducer());
        Log.e("TAG", "creationDate = " + meta.getCreationDate());
        Log.e("TAG", "modDate = " + meta.getModDate());

        List<PdfDocument.Bookmark> tableOfContents = pdfView.getTableOfContents();

        printBookmarks(tableOfContents, "-");
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        // For example, "notes.pdf" on page index 0 of 12 gives the title "notes Page: 1 / 12".
        bookTitle = fileName.replace(".pdf", "");
        setTitle(String.format("%s %s / %s", bookTitle + " Page:", page + 1, pageCount));
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A password failure gets an extra long toast before the generic page error message.
        if (t instanceof PdfPasswordException) {
            Toast.makeText(this, "Password required or incorrect password", Toast.LENGTH_LONG).show();
        }
        Toast.makeText(this, "Cannot load page " + page, Toast.LENGTH_SHORT).show();
        Log.e("TAG", "Cannot load page " + page);
    }

}
