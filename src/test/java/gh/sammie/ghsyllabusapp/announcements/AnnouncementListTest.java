/*
 * Robolectric tests cover the announcement list reached from the dashboard. Each test seeds
 * records, opens the list the way the dashboard does, and acts on rows fetched afresh by position.
 * Tests check that a like is recorded, counted, takes itself back on a second click and leaves a
 * notice for the author. They also check that row taps open the likers, the author's profile and
 * the image. Other tests cover case-insensitive search with an empty-state animation, and a row
 * menu whose items depend on whether the signed-in user wrote the announcement.
 */
package gh.sammie.ghsyllabusapp.announcements;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.push.PushSupport.put;
import static gh.sammie.ghsyllabusapp.push.PushSupport.record;
import static gh.sammie.ghsyllabusapp.push.PushSupport.storedFile;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;
import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;
import gh.sammie.ghsyllabusapp.R;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementListTest {

    /**
     * Clicks nav_more, picks menu item 0 and builds the list from the intent the dashboard
     * started, so the list gets exactly the extras the dashboard would give it.
     */
    private static AnnouncementListActivity openFromDashboard() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        dashboard.findViewById(R.id.nav_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        Intent intent = started(dashboard);
        AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class, intent).setup().get();
        idle();
        return list;
    }

    /**
     * Returns the i-th laid-out child, not an adapter position; the tests call it again after each
     * change instead of keeping an earlier View.
     */
    private static View row(AnnouncementListActivity list, int i) {
        RecyclerView rv = list.findViewById(R.id.announcementsRv);
        return rv.getChildAt(i);
    }

    @Test
    public void homeAndDashboardMenuOpenTheListWhoseRowsLikeAndOpenLikersAuthorAndImage() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        // The database key and the record's id must be the same value, because the likers screen
        // and the Likes path below are both keyed by it.
        put("PostsAnnouncement/1700000000000", record(admin, "Admin", "1700000000000", "Exams", "Start Monday", "https://img.example/a.png"));
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // The home screen's announcement_click view also starts the list directly, so both ways in
        // are checked.
        home.findViewById(R.id.announcement_click).performClick();
        assertEquals(AnnouncementListActivity.class.getName(), started(home).getComponent().getClassName());

        AnnouncementListActivity list = openFromDashboard();
        View row = row(list, 0);
        assertEquals("Exams", ((TextView) row.findViewById(R.id.pTitleTv)).getText().toString());
        assertEquals("Admin", ((TextView) row.findViewById(R.id.uNameTv)).getText().toString());

        // A like from a row writes "Liked" under Likes/<post id>/<uid>, sets pLikes to the string
        // "1" and stores a notice for the author naming Ama as sender.
        row.findViewById(R.id.likeBtn).performClick();
        idle();
        assertEquals("Liked", value("Likes/1700000000000/" + ama.getUid()));
        assertEquals("1", value("PostsAnnouncement/1700000000000/pLikes"));
        Map<?, ?> notifications = (Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications");
        Map<?, ?> notice = (Map<?, ?>) notifications.values().iterator().next();
        assertEquals("Liked your announcement", notice.get("notification"));
        assertEquals(ama.getUid(), notice.get("sUid"));
        assertEquals("1 Likes", ((TextView) row(list, 0).findViewById(R.id.pLikesTv)).getText().toString());

        // Each tap starts a different screen. The likes label passes the post id as "postId",
        // profileLayout passes the author's uid, and the image passes its URL as "imageUrl".
        row(list, 0).findViewById(R.id.pLikesTv).performClick();
        Intent likers = started(list);
        assertEquals(PostLikeByWhoActivity.class.getName(), likers.getComponent().getClassName());
        assertEquals("1700000000000", likers.getStringExtra("postId"));
        row(list, 0).findViewById(R.id.profileLayout).performClick();
        Intent author = started(list);
        assertEquals(UsersProfileActivity.class.getName(), author.getComponent().getClassName());
        assertEquals(admin.getUid(), author.getStringExtra("uid"));
        row(list, 0).findViewById(R.id.pImageIv).performClick();
        Intent image = started(list);
        assertEquals(ImageViewActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://img.example/a.png", image.getStringExtra("imageUrl"));
    }

    @Test
    public void searchMatchesTitleOrDescriptionAndShowsTheAnimationWhenNothingMatches() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        put("PostsAnnouncement/2", record(admin, "Admin", "2", "Holiday", "No school on FRIDAY", "noImage"));
        AnnouncementListActivity list = openFromDashboard();
        RecyclerView rv = list.findViewById(R.id.announcementsRv);
        // Both seeded records show as rows before any search.
        assertEquals(2, rv.getChildCount());

        // The lower-case "friday" still finds "No school on FRIDAY" in the description, so
        // matching ignores case and looks at more than the title.
        list.searchView.setQuery("friday", false);
        idle();
        assertEquals(1, rv.getChildCount());
        assertEquals("Holiday", ((TextView) rv.getChildAt(0).findViewById(R.id.pTitleTv)).getText().toString());

        // Nothing matches "timetable", so the RecyclerView is hidden and animationView is shown in
        // its place.
        list.searchView.setQuery("timetable", false);
        idle();
        assertEquals(View.GONE, rv.getVisibility());
        assertEquals(View.VISIBLE, list.findViewById(R.id.animationView).getVisibility());
    }

    @Test
    public void rowMenuOffersDeleteAndEditToItsAuthorOnlyAndDeleteRemovesRecordAndImage() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        StorageReference stored = storedFile("PostsAnnouncement/post_1");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", stored.getDownloadUrl().getResult().toString()));
        put("PostsAnnouncement/2", record(admin, "Admin", "2", "Holiday", "Friday", "noImage"));

        signIn("ama@mail.example", "Ama", "user");
        // A non-author sees a one-item menu holding only "View Detail".
        AnnouncementListActivity list = openFromDashboard();
        row(list, 0).findViewById(R.id.moreBtn).performClick();
        Menu others = ShadowPopupMenu.getLatestPopupMenu().getMenu();
        assertEquals(1, others.size());
        assertEquals("View Detail", others.getItem(0).getTitle().toString());

        // This signs the admin back in without giving a name or role again, then the list is
        // reopened as the admin.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("admin@mail.example", "secret123");
        idle();
        list = openFromDashboard();
        // The author's menu has three items and id 0 deletes. Row 0 is deleted twice because the
        // remaining record moves up into row 0, and after that the whole PostsAnnouncement node
        // and the stored image are gone.
        for (int i = 0; i < 2; i++) {
            row(list, 0).findViewById(R.id.moreBtn).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            assertEquals(3, menu.getMenu().size());
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
            idle();
        }
        assertNull(value("PostsAnnouncement"));
        assertFalse(stored.getDownloadUrl().isSuccessful());
    }

    @Test
    public void secondLikeTakesTheLikeBackAndOwnLikeIsWordedForTheAuthor() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        AnnouncementListActivity list = openFromDashboard();

        // When the author likes their own announcement, the notice is worded "You liked your
        // announcement" instead of the usual text.
        row(list, 0).findViewById(R.id.likeBtn).performClick();
        idle();
        Map<?, ?> notifications = (Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications");
        assertEquals("You liked your announcement", ((Map<?, ?>) notifications.values().iterator().next()).get("notification"));

        // The second click removes the like node, resets pLikes to "0" and adds no second notice.
        row(list, 0).findViewById(R.id.likeBtn).performClick();
        idle();
        assertNull(value("Likes/1"));
        assertEquals("0", value("PostsAnnouncement/1/pLikes"));
        assertEquals(1, ((Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications")).size());
    }
}
