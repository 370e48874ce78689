/*
 * Checks the first screens a user meets. The splash shows its title and, after two simulated
 * seconds, starts the dashboard and finishes. The welcome screen's layout is checked. The
 * dashboard is opened both signed out and signed in. Each test builds activities with setup() and
 * uses idle() to run queued Firebase callbacks before asserting.
 */
package gh.sammie.ghsyllabusapp;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.Activities.SplashActivity;
import gh.sammie.ghsyllabusapp.Activities.WelcomeScreenActivity;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashShowsTitleThenOpensDashboard() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView title = splash.findViewById(R.id.title);
        // The title is one string with a line break between the two parts.
        assertEquals("Ministry of Education\nVersion 3.8", title.getText().toString());

        // The dashboard is only started once this delay has passed on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = started(splash);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        // Splash finishes itself, so going back does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void welcomeScreenOpensWithItsLayout() {
        WelcomeScreenActivity welcome = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        ViewGroup content = welcome.findViewById(android.R.id.content);
        // Relies on the layout order: the content's first child is a group whose first child is
        // the title text.
        assertEquals("GH Syllabus", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void signedOutHomeShowsGridAndPagesLeadToSetup() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        // Seven cards are laid out whether or not anyone is signed in.
        assertEquals(7, grid.getChildCount());
        // Signed out, the announcement entry is INVISIBLE, so it keeps its space in the layout.
        assertEquals(View.INVISIBLE, dashboard.findViewById(R.id.announcement_click).getVisibility());

        dashboard.findViewById(R.id.nav_forum).performClick();
        idle();
        // A signed-out tap on the forum leads to the setup screen instead.
        assertEquals(SetupActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void signedInHomeShowsGridAndAnnouncements() throws Exception {
        // Sign-in must come before the dashboard is built, because the dashboard reads the current
        // user and the first-launch flag in its startup.
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        RecyclerView grid = dashboard.findViewById(R.id.recycler_view);
        assertEquals(7, grid.getChildCount());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.announcement_click).getVisibility());
        // MyApplication turned persistence on before anything else used the database.
        java.lang.reflect.Field f = FirebaseDatabase.class.getDeclaredField("persistenceEnabled");
        f.setAccessible(true);
        assertTrue(f.getBoolean(FirebaseDatabase.getInstance()));
    }
}
