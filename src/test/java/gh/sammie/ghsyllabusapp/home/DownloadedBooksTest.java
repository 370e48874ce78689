/*
 * Robolectric tests of books downloaded into Download/Curriculum Aid on external storage. Each
 * test copies PDF assets into that folder and drives the flows. The dashboard's home list leads to
 * the full list, and the full list leads to the reader. The reader restores and saves the current
 * page in the "app_settings" preferences under the file name. A long press offers delete or print,
 * and the open menu reads a PDF picked from elsewhere. A shadow of the print manager captures the
 * adapter handed to printing so the printed path can be checked. The static TextFormatter.pdfFiles
 * list is cleared before and after each test.
 */
package gh.sammie.ghsyllabusapp.home;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import app.pdf.FilePrintAdapter;
import files.TextFormatter;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.PdfViewActivity.PdfViewAllActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.readerActivity.ReaderBookAct;

/** Books downloaded into Download/Curriculum Aid: Home's row, the full list, reading, delete, print, open. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadedBooksTest.RecordingPrintManager.class)
public class DownloadedBooksTest {

    /** The print system: keeps the adapter it was handed. */
    @Implements(PrintManager.class)
    public static class RecordingPrintManager {
        /**
         * Static, so the test can read what the activity handed over. It is never cleared, so it
         * holds the adapter from the most recent print call.
         */
        static PrintDocumentAdapter printed;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            printed = adapter;
            // No print job is created; the tested code gets null back.
            return null;
        }
    }

    File folder;

    @Before
    public void downloadFolder() {
        TextFormatter.pdfFiles.clear(); // one process runs all tests
        // Granted so that the listing code is permitted to read external storage under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        folder = new File(Environment.getExternalStorageDirectory(), "Download/Curriculum Aid");
        // The result of mkdirs is ignored because the folder may already exist.
        folder.mkdirs();
    }

    @After
    public void forgetListedFiles() {
        TextFormatter.pdfFiles.clear();
    }

    /** A downloaded book: a copy of a curriculum placeholder (KG-About-Curriculum has three pages). */
    File book(String name, String asset) throws Exception {
        // Overwrites any earlier file of the same name, and the whole asset is read into memory
        // before writing.
        File f = new File(folder, name);
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset);
             FileOutputStream out = new FileOutputStream(f)) {
            out.write(in.readAllBytes());
        }
        return f;
    }

    static ListView rows(Activity a) {
        ListView list = a.findViewById(R.id.lv_pdf);
        // Robolectric does not lay out a ListView by itself; populateItems creates its children so
        // getChildCount and getChildAt reflect the adapter.
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Returns the child index, which also serves as the item position passed to performItemClick
     * because every row is laid out.
     */
    static int row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i).findViewById(R.id.tv_name)).getText().toString().equals(name)) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return a;
    }

    static String title(Activity a) {
        // The toolbar is the framework android.widget.Toolbar; another toolbar type would fail
        // this cast.
        return ((android.widget.Toolbar) a.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void homeRowLeadsToTheListAndABookOpensAtItsSavedPage() throws Exception {
        book("Maths.pdf", "pdf/kg/KG-About-Curriculum.pdf");
        book("English.pdf", "pdf/kg/KG 1.pdf");
        // The stored page is zero-based: 1 here shows as "Page: 2 / 3" in the reader for this
        // three-page asset.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .edit().putInt("Maths.pdf", 1).commit();

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        ListView homeRows = rows(dashboard);
        assertEquals(2, homeRows.getChildCount());
        // A home row is tapped for English, yet the dashboard opens the full list rather than the
        // book.
        homeRows.performItemClick(homeRows.getChildAt(row(homeRows, "English.pdf")), row(homeRows, "English.pdf"), 0);
        Intent all = started(dashboard);
        assertEquals(PdfViewAllActivity.class.getName(), all.getComponent().getClassName());

        PdfViewAllActivity list = open(PdfViewAllActivity.class, all);
        ListView listed = rows(list);
        assertEquals(2, listed.getChildCount());
        int maths = row(listed, "Maths.pdf");
        listed.performItemClick(listed.getChildAt(maths), maths, 0);
        Intent read = started(list);
        assertEquals(ReaderBookAct.class.getName(), read.getComponent().getClassName());

        ReaderBookAct reader = open(ReaderBookAct.class, read);
        assertEquals("Maths Page: 2 / 3", title(reader));
        View pdf = reader.findViewById(R.id.pdf_view);
        long t = SystemClock.uptimeMillis();
        // A fast upward drag from y 1200 to y 300 within 50 ms moves the viewer on by one page, so
        // the saved value goes from 1 to 2.
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 1200, 0));
        pdf.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 300, 300, 0));
        // Leaving through the home button finishes the reader, and the page must be saved by then
        // for the check below.
        shadowOf(reader).clickMenuItem(android.R.id.home);
        idle();
        assertTrue(reader.isFinishing());
        assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                .getInt("Maths.pdf", -1));
    }

    @Test
    public void emptyFolderShowsTheAnimationWhichOpensTheList() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // With an empty folder the home list is hidden and the animation is shown in its place.
        assertEquals(View.GONE, dashboard.findViewById(R.id.lv_pdf).getVisibility());
        View animation = dashboard.findViewById(R.id.animationView);
        assertEquals(View.VISIBLE, animation.getVisibility());
        // The animation and the "view all" control both open the full list.
        animation.performClick();
        assertEquals(PdfViewAllActivity.class.getName(), started(dashboard).getComponent().getClassName());
        dashboard.findViewById(R.id.pdf_view_all).performClick();
        assertEquals(PdfViewAllActivity.class.getName(), started(dashboard).getComponent().getClassName());

        PdfViewAllActivity list = open(PdfViewAllActivity.class, new Intent(dashboard, PdfViewAllActivity.class));
        // The full list has the same empty state as home.
        assertEquals(View.VISIBLE, list.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lv_pdf).getVisibility());
    }

    @Test
    public void longPressDeletesTheFileOrHandsItToThePrinter() throws Exception {
        File maths = book("Maths.pdf", "pdf/kg/KG-About-Curriculum.pdf");
        File english = book("English.pdf", "pdf/kg/KG 1.pdf");
        PdfViewAllActivity list = open(PdfViewAllActivity.class, new Intent(RuntimeEnvironment.getApplication(), PdfViewAllActivity.class));
        ListView listed = rows(list);

        int e = row(listed, "English.pdf");
        // The long-click listener is called directly with the English row's view and position.
        listed.getOnItemLongClickListener().onItemLongClick(listed, listed.getChildAt(e), e, 0);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete", options.getListView().getAdapter().getItem(0).toString());
        // Position 1 is the second option; only the first is checked by name.
        options.getListView().performItemClick(null, 1, 0); // Print
        idle();
        // The recorded adapter must be the app's FilePrintAdapter pointing at the chosen file.
        assertEquals(english.getAbsolutePath(), ((FilePrintAdapter) RecordingPrintManager.printed).filePath);

        listed.getOnItemLongClickListener().onItemLongClick(listed, listed.getChildAt(e), e, 0);
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0); // Delete
        idle();
        // Delete asks for confirmation first, titled with the file name.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete English.pdf", shadowOf(confirm).getTitle().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(english.exists());
        // Only the long-pressed file is deleted, not its neighbour.
        assertTrue(maths.exists());
        // The rows are laid out again so the count reflects the list after deletion.
        listed = rows(list);
        assertEquals(1, listed.getChildCount());
        assertEquals("Maths.pdf", ((TextView) listed.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void openMenuPicksAPdfAndReadsIt() throws Exception {
        File picked = book("Picked.pdf", "pdf/kg/KG-About-Curriculum.pdf");
        // Moving the file into the cache directory keeps it out of the download folder, so it can
        // only be reached through the picker.
        File elsewhere = new File(RuntimeEnvironment.getApplication().getCacheDir(), "Notes.pdf");
        assertTrue(picked.renameTo(elsewhere));
        PdfViewAllActivity list = open(PdfViewAllActivity.class, new Intent(RuntimeEnvironment.getApplication(), PdfViewAllActivity.class));

        list.findViewById(R.id.menu_open).performClick();
        Intent pick = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("application/pdf", pick.getType());
        // The picker's result is delivered as a file Uri with RESULT_OK.
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elsewhere)));

        Intent read = started(list);
        // The reader class is taken from the intent, so any activity the open menu picks is
        // accepted.
        Activity reader = open(Class.forName(read.getComponent().getClassName()).asSubclass(Activity.class), read);
        // No page is saved for this file, so it opens on page 1 of its 3.
        assertEquals("Notes Page: 1 / 3", reader.getTitle().toString());
    }
}
