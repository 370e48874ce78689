/*
 * Robolectric tests of two readers. CurriculumReaderActivity opens an asset PDF named by the "key"
 * extra. FromExplorerReaderActivity opens a PDF another app hands over by ACTION_VIEW or
 * ACTION_SEND. Both save the current page in the "app_settings" shared preferences, keyed by the
 * asset key or by the URI string. The stored page is zero-based: a saved 1 is shown as "2 / 3".
 * swipeUp turns the page through real touch events. The curriculum reader also shows a one-time
 * guide dialog and a menu for orientation and settings.
 */
package gh.sammie.ghsyllabusapp.curriculum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;
import gh.sammie.ghsyllabusapp.readerActivity.FromExplorerReaderActivity;

/** The curriculum reader, and the reader for PDFs that other apps send. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumReaderTest {

    /** A three-page curriculum placeholder. */
    static final String KEY = "pdf/kg/KG-About-Curriculum.pdf";

    /**
     * The same preferences file both readers use for saved pages.
     */
    static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    static ActivityController<CurriculumReaderActivity> reader(String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurriculumReaderActivity.class).putExtra("key", key);
        ActivityController<CurriculumReaderActivity> c = Robolectric.buildActivity(CurriculumReaderActivity.class, intent).setup();
        idle();
        return c;
    }

    static String title(android.app.Activity a) {
        return ((Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /** An upward swipe over the page: the next page. */
    static void swipeUp(View pdf) {
        long t = SystemClock.uptimeMillis();
        // Down at y=1200 and up at y=300, 50 ms apart: a quick 900-pixel upward drag that the PDF
        // view takes as a move to the next page.
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1200, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0));
        idle();
    }

    @Test
    public void readerOpensTheKeyedPdfAtItsSavedPageAndSavesItOnBack() {
        // commit() rather than apply() so the saved page is on disk before the reader starts. Page
        // index 1 is then shown as "2 / 3".
        settings().edit().putInt(KEY, 1).commit();
        CurriculumReaderActivity reader = reader(KEY).get();
        assertEquals(" KG KG-ABOUT-CURRICULUM 2 / 3", title(reader));
        // FLAG_SECURE is set on the reader window.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);

        swipeUp(reader.findViewById(R.id.pdfTest));
        assertTrue(title(reader).endsWith("3 / 3"));
        // Leaving through the toolbar's up item finishes the reader and stores the page reached
        // after the swipe, index 2.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(reader.isFinishing());
        assertEquals(2, settings().getInt(KEY, -1));
        // another book keeps its own page
        assertTrue(title(reader("pdf/kg/KG 1.pdf").get()).endsWith("KG 1 1 / 1"));
    }

    @Test
    public void firstRunGuideIsShownOnceAndMenuWorks() {
        CurriculumReaderActivity first = reader(KEY).get();
        // The first open shows the guide dialog, whose message is the guide_note string.
        AlertDialog guide = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(guide.isShowing());
        assertEquals(first.getString(R.string.guide_note), shadowOf(guide).getMessage().toString());
        guide.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(guide.isShowing());

        CurriculumReaderActivity second = reader(KEY).get();
        // Still one dialog in total after a second open, so the guide appears only once.
        assertEquals(1, ShadowAlertDialog.getShownDialogs().size());

        // The orientation item starts hidden, while the landscape item is usable and requests
        // landscape.
        assertFalse(((Toolbar) second.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_orient).isVisible());
        shadowOf(second).clickMenuItem(R.id.menu_landscape);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, second.getRequestedOrientation());
        shadowOf(second).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started(second).getComponent().getClassName());
    }

    @Test
    public void pdfSentByAnotherAppOpensAtItsSavedPage() throws Exception {
        // The asset is copied to a cache file so the viewer receives an ordinary file URI, as from
        // another app.
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.pdf");
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(KEY);
             FileOutputStream out = new FileOutputStream(pdf)) {
            out.write(in.readAllBytes());
        }
        Uri uri = Uri.fromFile(pdf);

        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/pdf");
        ActivityController<FromExplorerReaderActivity> viewer = Robolectric.buildActivity(FromExplorerReaderActivity.class, view).setup();
        idle();
        // The title is the file name without its extension, followed by the page count.
        assertEquals("notes Page: 1 / 3", viewer.get().getTitle().toString());
        swipeUp(viewer.get().findViewById(R.id.pdf_view));
        // Stopping saves the page reached by the swipe, index 1, under the URI's string form.
        viewer.pause().stop();
        assertEquals(1, settings().getInt(uri.toString(), -1));

        // The same URI sent through EXTRA_STREAM finds the same saved page and opens at "2 / 3".
        Intent send = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri);
        FromExplorerReaderActivity sent = Robolectric.buildActivity(FromExplorerReaderActivity.class, send).setup().get();
        idle();
        assertEquals("notes Page: 2 / 3", sent.getTitle().toString());
    }
}
