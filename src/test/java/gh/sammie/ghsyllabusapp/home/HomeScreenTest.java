/*
 * Robolectric tests of the dashboard's home page with Firebase data seeded through database
 * references. Banners and announcements are written first, and home() builds the dashboard and
 * lets its listeners run. The tests check slide and news counts, the announcement badge and how it
 * follows later writes, and the time-of-day greeting. Grid cards 4 to 6 open their screens, and an
 * admin also gets the book dashboard. Menu items share, open screens, offer a channel in a
 * messaging app and log out.
 */
package gh.sammie.ghsyllabusapp.home;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.FeedbackActivity;
import gh.sammie.ghsyllabusapp.Activities.MainMoreActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WEAC_TIMETABLE_Activity;
import gh.sammie.ghsyllabusapp.R;

/** Home, the dashboard's first page: news, the curriculum grid's other cards, the menu, the greeting. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    static DatabaseReference db(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    /**
     * Writes one post record under PostsAnnouncement/<id>, replacing any record with that id;
     * likes, comments and time are stored as strings. Callers run idle() themselves after seeding.
     */
    static void announcement(String id, String title, String uid) {
        Map<String, Object> p = new HashMap<>();
        p.put("pId", id);
        p.put("pTitle", title);
        p.put("pDescr", "Details of " + title);
        p.put("pImage", "noImage");
        p.put("pTime", "1700000000000");
        p.put("pLikes", "0");
        p.put("pComments", "0");
        p.put("uid", uid);
        p.put("uName", "Ministry");
        p.put("uEmail", "moe@mail.example");
        p.put("uDp", "");
        db("PostsAnnouncement").child(id).setValue(p);
    }

    /**
     * Builds a resumed dashboard and lets its first database callbacks run before returning.
     */
    static DashBoardActivity home() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        return dashboard;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBannersAnnouncementsWithBadgeAndOpensThem() {
        signIn("ama@mail.example", "Ama", "user");
        db("Banner").child("b1").child("image").setValue("file:///banners/one.png");
        db("Banner").child("b2").child("image").setValue("file:///banners/two.png");
        announcement("p1", "School reopens", "moe");
        announcement("p2", "New syllabus", "moe");
        idle();

        DashBoardActivity dashboard = home();
        ViewGroup slider = dashboard.findViewById(R.id.image_slider);
        // The slides are found two levels inside the slider, so this relies on the slider's view
        // hierarchy.
        ViewGroup slides = (ViewGroup) ((ViewGroup) slider.getChildAt(0)).getChildAt(0);
        assertEquals(2, slides.getChildCount());

        RecyclerView news = dashboard.findViewById(R.id.recycler_anouncement);
        assertEquals(2, news.getChildCount());
        Set<String> titles = new HashSet<>();
        // Titles go into a set because row order is not asserted.
        for (int i = 0; i < 2; i++) titles.add(text(news.getChildAt(i), R.id.pTitleTv));
        assertEquals(Set.of("School reopens", "New syllabus"), titles);
        // The badge shows the number of announcements, here 2.
        assertEquals("2", text(dashboard.getWindow().getDecorView(), R.id.badge_notification));

        news.getChildAt(0).findViewById(R.id.txtMore).performClick();
        Intent detail = started(dashboard);
        assertEquals(AnnouncementDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Either id is accepted since the first laid-out row may hold either post.
        assertTrue(Set.of("p1", "p2").contains(detail.getStringExtra("announcementId")));

        dashboard.findViewById(R.id.announcement_click).performClick();
        assertEquals(AnnouncementListActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void badgeIsHiddenWithoutAnnouncementsAndFollowsNewOnes() {
        signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = home();
        View badge = dashboard.findViewById(R.id.badge_notification);
        assertEquals(View.GONE, badge.getVisibility());
        announcement("p1", "School reopens", "moe");
        idle();
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    @Test
    public void greetingShowsTheUsersName() {
        signIn("ama@mail.example", "Ama", "user");
        String greeting = text(home().getWindow().getDecorView(), R.id.text_message_incoming);
        // Which greeting appears depends on the clock, so any of the three is accepted as long as
        // the user's name follows.
        assertTrue(greeting, greeting.matches("Good (Morning|Afternoon|Evening), Ama"));
    }

    /**
     * Card positions are laid-out child indexes of the grid. All activities started since the last
     * check are drained until started() returns null, so a card that opens two screens reports
     * both.
     */
    static Set<String> tapCard(DashBoardActivity dashboard, int card) {
        ((RecyclerView) dashboard.findViewById(R.id.recycler_view)).getChildAt(card).performClick();
        idle();
        Set<String> screens = new HashSet<>();
        for (Intent i; (i = started(dashboard)) != null; ) screens.add(i.getComponent().getClassName());
        return screens;
    }

    @Test
    public void gridCardsOpenWaecBookStoreSettingsAndForAnAdminTheBookDashboard() {
        signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = home();
        assertEquals(Set.of(WEAC_TIMETABLE_Activity.class.getName()), tapCard(dashboard, 4));
        assertEquals(Set.of(DashBoardBookStoreUserActivity.class.getName()), tapCard(dashboard, 5));
        assertEquals(Set.of(SettingsActivity.class.getName()), tapCard(dashboard, 6));

        // Signed out first so that the admin becomes the current user; a fresh home is then built
        // for the admin.
        FirebaseAuth.getInstance().signOut();
        signIn("kofi@mail.example", "Kofi", "admin");
        assertEquals(Set.of(DashBoardBookStoreUserActivity.class.getName(), DashBoardAdminBookActivity.class.getName()),
                tapCard(home(), 5));
    }

    @Test
    public void menuItemsShareOpenTheirScreensAndLogOut() {
        signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity dashboard = home();

        shadowOf(dashboard).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        Intent share = started(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith(dashboard.getString(R.string.share_app_text)));

        shadowOf(dashboard).clickMenuItem(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), started(dashboard).getComponent().getClassName());
        shadowOf(dashboard).clickMenuItem(R.id.action_feedback);
        assertEquals(FeedbackActivity.class.getName(), started(dashboard).getComponent().getClassName());
        shadowOf(dashboard).clickMenuItem(R.id.action_more);
        assertEquals(MainMoreActivity.class.getName(), started(dashboard).getComponent().getClassName());

        // Telegram: without the app a toast; with it, the channel in Telegram
        shadowOf(dashboard).clickMenuItem(R.id.action_lesson);
        // The lesson item first asks for confirmation; the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Telegram not Installed", ShadowToast.getTextOfLatestToast());
        // Without the app installed only the toast appears and nothing is started.
        assertNull(started(dashboard));
        PackageInfo telegram = new PackageInfo();
        telegram.packageName = "org.telegram.messenger";
        // Installing a package with the app's name makes the second try start a chooser for a VIEW
        // intent aimed at that package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(telegram);
        shadowOf(dashboard).clickMenuItem(R.id.action_lesson);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent channel = started(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("org.telegram.messenger", channel.getPackage());
        assertEquals(Intent.ACTION_VIEW, channel.getAction());

        // Logout clears the signed-in user, starts the setup screen and finishes the dashboard.
        shadowOf(dashboard).clickMenuItem(R.id.action_logout);
        idle();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SetupActivity.class.getName(), started(dashboard).getComponent().getClassName());
        assertTrue(dashboard.isFinishing());
    }
}
