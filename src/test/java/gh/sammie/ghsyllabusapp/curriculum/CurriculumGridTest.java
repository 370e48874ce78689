/*
 * Robolectric tests that walk the curriculum grids by tapping RecyclerView cards. Each intent a
 * tap starts is opened as a fresh activity with open, until a CurriculumReaderActivity intent is
 * reached; its "key" extra names a PDF in the app's assets. tap returns what TestSupport.started
 * reports for the activity. A WAEC card that only shows a dialog yields null. The WAEC tests check
 * which dialog button opens the in-app WebView and which opens the browser. The span test forces a
 * fixed-size layout so card widths can be compared.
 */
package gh.sammie.ghsyllabusapp.curriculum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayDeque;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.ActivitiesJHS.JHSActivity;
import gh.sammie.ghsyllabusapp.ActivitiesSHS.SeniorHighActivity;
import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocationalActivity;
import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WEAC_TIMETABLE_Activity;
import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WaecWebViewActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.WebViews.WebViewActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicOneActivity;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

/** The Home screen's curriculum grids, card by card, down to the reader. */
@RunWith(RobolectricTestRunner.class)
public class CurriculumGridTest {

    /** Taps card i of the activity's grid; returns the screen it started. */
    static Intent tap(Activity activity, int i) {
        // Only attached children can be tapped, so the index must be among the cards laid out.
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        grid.getChildAt(i).performClick();
        idle();
        return started(activity);
    }

    static Activity open(Intent intent) throws Exception {
        // The activity class is resolved by name from the intent's component. An intent with no
        // component would fail here with a NullPointerException.
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle();
        return a;
    }

    static Intent start(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Opens the reader the intent names and returns what its toolbar shows. */
    static String readerTitle(Intent intent) throws Exception {
        // Checks that the intent really targets the reader before opening it.
        assertEquals(CurriculumReaderActivity.class.getName(), intent.getComponent().getClassName());
        Activity reader = open(intent);
        return ((Toolbar) reader.findViewById(R.id.toolbar)).getTitle().toString();
    }

    @Test
    public void basicSchoolCardFromHomeOpensItsPdf() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // Path: Home card 0 leads to BasicActivity, its card 2 to BasicOneActivity, and that
        // grid's card 4 to the reader.
        Intent basic = tap(dashboard, 0);
        assertEquals(BasicActivity.class.getName(), basic.getComponent().getClassName());
        Intent basicOne = tap(open(basic), 2);
        assertEquals(BasicOneActivity.class.getName(), basicOne.getComponent().getClassName());
        Intent reader = tap(open(basicOne), 4);
        assertEquals("pdf/basicOne/MATHS_LOWER_PRIMARY_B1.pdf", reader.getStringExtra("key"));
        // The title ends with the file name, upper-cased and with underscores as spaces, then the
        // page count. "MATHS_LOWER_PRIMARY_B1.pdf" becomes "MATHS LOWER PRIMARY B1 1 / 1".
        assertTrue(readerTitle(reader).endsWith("MATHS LOWER PRIMARY B1 1 / 1"));
    }

    @Test
    public void jhsBasic7CardOpensItsPdf() throws Exception {
        // The grid is started directly rather than reached from Home. "ScienceBasic7.pdf" has no
        // underscores, so it is only upper-cased.
        Intent basic7 = tap(open(start(JHSActivity.class)), 0);
        Intent reader = tap(open(basic7), 1);
        assertEquals("web/jhs/ScienceBasic7.pdf", reader.getStringExtra("key"));
        assertTrue(readerTitle(reader).endsWith("SCIENCEBASIC7 1 / 1"));
    }

    @Test
    public void shsElectiveCardOpensItsPdf() throws Exception {
        Intent electives = tap(open(start(SeniorHighActivity.class)), 0);
        Intent science = tap(open(electives), 0);
        Intent reader = tap(open(science), 3);
        assertEquals("web/shs_electives/physics.pdf", reader.getStringExtra("key"));
        assertTrue(readerTitle(reader).endsWith("PHYSICS 1 / 1"));
    }

    @Test
    public void vocationalElectiveCardOpensItsPdf() throws Exception {
        Intent elect = tap(open(start(VocationalActivity.class)), 1);
        Intent reader = tap(open(elect), 6);
        assertEquals("web/tech_voc_electives/wood_work.pdf", reader.getStringExtra("key"));
        assertTrue(readerTitle(reader).endsWith("WOOD WORK 1 / 1"));
    }

    @Test
    public void waecSiteOpensInTheAppOrTheBrowser() throws Exception {
        Activity waec = open(start(WEAC_TIMETABLE_Activity.class));
        // Card 0 shows a choice dialog instead of starting anything, so tap returns null.
        assertEquals(null, tap(waec, 0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick(); // "Open in App"
        idle();
        Intent page = started(waec);
        assertEquals(WaecWebViewActivity.class.getName(), page.getComponent().getClassName());
        WebView web = open(page).findViewById(R.id.pdfTest);
        assertEquals("https://www.waecgh.org/", shadowOf(web).getLastLoadedUrl());

        // The same card again. This time the positive button sends a plain ACTION_VIEW to the
        // browser.
        tap(waec, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent browser = started(waec);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.waecgh.org/", browser.getDataString());
    }

    /** The timetable is offered in the browser only; the results checker in the app or the browser; WebViewActivity loads its key. */
    @Test
    public void waecTimetableAndResultsCheckerChoices() throws Exception {
        Activity waec = open(start(WEAC_TIMETABLE_Activity.class));
        tap(waec, 1);
        AlertDialog timetable = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The timetable dialog hides its in-app button, leaving only the browser choice.
        assertEquals(android.view.View.GONE, timetable.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        timetable.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("https://www.waecgh.org/timetable", started(waec).getDataString());

        tap(waec, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        assertEquals("https://www.waecgh.org/results-checker", started(waec).getDataString());
        tap(waec, 2);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent inApp = started(waec);
        assertEquals(WaecWebViewActivity.class.getName(), inApp.getComponent().getClassName());
        assertEquals("https://www.waecgh.org/results-checker", shadowOf((WebView) open(inApp).findViewById(R.id.pdfTest)).getLastLoadedUrl());

        // WebViewActivity loads whatever URL its "key" extra holds.
        Intent page = start(WebViewActivity.class).putExtra("key", "https://www.waecgh.org/news");
        assertEquals("https://www.waecgh.org/news", shadowOf((WebView) open(page).findViewById(R.id.pdfTest)).getLastLoadedUrl());
    }

    /** Every card of every curriculum grid reached from Home leads on, and every subject to a PDF the app ships. */
    @Test
    public void everySubjectCardNamesAShippedPdf() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // Breadth-first walk over the intents from Home's four cards. Grid intents are expanded
        // into their cards, and reader intents are leaves.
        ArrayDeque<Intent> todo = new ArrayDeque<>();
        for (int i = 0; i < 4; i++) todo.add(tap(dashboard, i));
        int pdfs = 0;
        while (!todo.isEmpty()) {
            Intent next = todo.poll();
            if (next.getComponent().getClassName().equals(CurriculumReaderActivity.class.getName())) {
                // Opening the asset throws if the named PDF is not shipped, which fails the test.
                RuntimeEnvironment.getApplication().getAssets().open(next.getStringExtra("key")).close();
                pdfs++;
                continue;
            }
            Activity grid = open(next);
            // Relies on every card of each grid being attached in the test's default window, since
            // only attached children are counted and tapped.
            int cards = ((RecyclerView) grid.findViewById(R.id.recycler_view)).getChildCount();
            for (int i = 0; i < cards; i++) todo.add(tap(grid, i));
        }
        // 186 is the total number of subject cards reached across all grids.
        assertEquals(186, pdfs);
    }

    /** The span rule all grids share: the last card of an odd list spans both columns, all others one. */
    @Test
    public void lastCardOfAnOddGridSpansBothColumns() throws Exception {
        // BasicOneActivity has 9 cards, so card 8 is the odd last one.
        RecyclerView odd = laidOut(open(start(BasicOneActivity.class))); // 9 cards
        assertEquals(odd.getChildAt(0).getWidth(), odd.getChildAt(7).getWidth());
        // The factor 1.8 rather than 2 leaves room for margins between columns. The next check
        // shows the last card sits on its own row below card 7.
        assertTrue(odd.getChildAt(8).getWidth() > 1.8 * odd.getChildAt(7).getWidth());
        assertEquals(odd.getChildAt(7).getTop() + odd.getChildAt(7).getHeight() <= odd.getChildAt(8).getTop(), true);

        // BasicActivity has 8 cards, so its last card keeps the single-column width.
        RecyclerView even = laidOut(open(start(BasicActivity.class))); // 8 cards
        assertEquals(even.getChildAt(0).getWidth(), even.getChildAt(7).getWidth());
    }

    /**
     * Measures and lays out the whole window at exactly 1080x1920. Without this the children would
     * report zero widths and the width comparisons would be meaningless.
     */
    static RecyclerView laidOut(Activity activity) {
        android.view.View root = activity.getWindow().getDecorView();
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return activity.findViewById(R.id.recycler_view);
    }
}
