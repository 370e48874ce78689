/*
 * Runs the dashboard's users list, another user's profile screen and the picture viewer under
 * Robolectric. Tests seed Users records through the Screens helpers, open the list with the
 * dashboard's users tab, and tap rows, the option dialog, the block icon, search and
 * pull-to-refresh. They then check the rows shown, the intents started, the toasts and the
 * BlockedUsers entries written. The profile and viewer screens are also started directly with the
 * extras the list and profile pass them.
 */
package gh.sammie.ghsyllabusapp.profiles;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.profiles.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

/**
 * Native graphics lets the stored PNGs decode to their real sizes, which the picture-width checks
 * rely on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UsersTest {

    static DashBoardActivity usersFromDashboard() {
        DashBoardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.nav_users).performClick();
        idle();
        return dashboard;
    }

    /**
     * Tapping a row opens an option dialog. In these tests, position 0 opens the user's profile
     * and position 1 opens a chat.
     */
    static void chooseRowOption(View row, int option) {
        row.performClick();
        shadowOf(latestDialog()).clickOnItem(option);
        idle();
    }

    @Test
    public void usersListShowsOthersWithSearchAndPullToRefresh() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        user("kofiUid", "Kofi", "kofi@mail.example", "");
        user("esiUid", "Esi", "esi@mail.example", "");
        set("Users/broken", Collections.singletonMap("name", "No uid"));
        DashBoardActivity dashboard = usersFromDashboard();

        RecyclerView list = dashboard.findViewById(R.id.users_recycler);
        // Only two rows show, so neither Ama's own record nor the uid-less record is listed, and
        // the test expects Esi before Kofi.
        assertEquals(2, list.getChildCount());
        assertEquals("Esi", text(list.getChildAt(0), R.id.nameTv));
        assertEquals("kofi@mail.example", text(list.getChildAt(1), R.id.emailTv));
        // A positive height shows the second row was really laid out, not just created.
        assertTrue(list.getChildAt(1).getHeight() > 0);

        SearchView search = (SearchView) shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "KOF" in capitals still finds Kofi, so the expected search ignores case.
        search.setQuery("KOF", false);
        idle();
        assertEquals(1, list.getChildCount());
        assertEquals("Kofi", text(list.getChildAt(0), R.id.nameTv));
        search.setQuery("", false);
        idle();
        assertEquals(2, list.getChildCount());

        // Keeps the current adapter so the check below can tell that the refresh built a new one.
        RecyclerView.Adapter before = list.getAdapter();
        SwipeRefreshLayout refresh = dashboard.findViewById(R.id.refreshLayout);
        long t = SystemClock.uptimeMillis();
        // The finger moves from y 10 to y 600, a 590-pixel pull, which is meant to pass the
        // layout's trigger distance. Lifting the finger then starts the refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
        // A refresh installs a new adapter but still shows the same two users.
        assertNotSame(before, list.getAdapter());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rowOpensProfileOrChatUnlessBlockedAndBlocksAndUnblocks() {
        FirebaseUser me = TestSupport.signIn("ama@mail.example", "Ama", "user");
        user("kofiUid", "Kofi", "kofi@mail.example", "");
        user("esiUid", "Esi", "esi@mail.example", "");
        set("Users/esiUid/BlockedUsers/" + me.getUid(), Collections.singletonMap("uid", me.getUid()));
        DashBoardActivity dashboard = usersFromDashboard();
        RecyclerView list = dashboard.findViewById(R.id.users_recycler);
        // Row order follows the order checked in the first test: Esi first, Kofi second.
        View esi = list.getChildAt(0), kofi = list.getChildAt(1);

        // Opening the profile passes the uid extra, and opening a chat passes hisUID.
        chooseRowOption(kofi, 0);
        Intent profile = started(dashboard);
        assertEquals(UsersProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("kofiUid", profile.getStringExtra("uid"));

        chooseRowOption(kofi, 1);
        Intent chat = started(dashboard);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("kofiUid", chat.getStringExtra("hisUID"));

        // Esi has blocked Ama, so choosing chat shows a toast and no activity is started.
        chooseRowOption(esi, 1);
        assertEquals("your are blocked by that user, can't send message", ShadowToast.getTextOfLatestToast());
        assertNull(started(dashboard));

        // The first tap on the block icon writes {uid: kofiUid} under Ama's BlockedUsers and
        // changes the row's icon.
        kofi.findViewById(R.id.blockIv).performClick();
        idle();
        assertEquals(Collections.singletonMap("uid", "kofiUid"), read("Users/" + me.getUid() + "/BlockedUsers/kofiUid"));
        assertEquals("Successfully blocked Kofi", ShadowToast.getTextOfLatestToast());
        // The row is read from the list again instead of reusing the kofi view, since a changed
        // row may be rebound or replaced.
        assertEquals(R.drawable.ic_baseline_block_24,
                shadowOf(((ImageView) list.getChildAt(1).findViewById(R.id.blockIv)).getDrawable()).getCreatedFromResId());

        list.getChildAt(1).findViewById(R.id.blockIv).performClick();
        idle();
        // The second tap removes that entry. Because it was the only one, the whole BlockedUsers
        // node is gone and reads as null.
        assertNull(read("Users/" + me.getUid() + "/BlockedUsers"));
        assertEquals("Kofi has been unblocked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void userProfileShowsThatUserAndTheirPosts() throws Exception {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        user("kofiUid", "Kofi", "kofi@mail.example", "0244000002");
        // The 24-pixel picture is what the avatar width check below waits for.
        String picture = storedImage("pics/kofi", 24, 24);
        set("Users/kofiUid/image", picture);
        post("Posts", "p1", "kofiUid", "Kofi", "Physics");
        post("Posts", "p2", "kofiUid", "Kofi", "Chemistry");
        post("Posts", "p3", "esiUid", "Esi", "Biology");

        // Started directly with the uid extra, the same extra the users list passes.
        UsersProfileActivity profile = Robolectric.buildActivity(UsersProfileActivity.class,
                new Intent().putExtra("uid", "kofiUid")).setup().get();
        idle();
        assertEquals("Kofi", text(profile, R.id.name_tv));
        assertEquals("kofi@mail.example", text(profile, R.id.emailTv));
        assertEquals("0244000002", text(profile, R.id.phoneTv));
        RecyclerView posts = profile.findViewById(R.id.recyclerview_posts);
        // Only Kofi's two posts are listed; Esi's post is left out.
        assertEquals(2, posts.getChildCount());
        waitFor(() -> bitmapWidth(profile.findViewById(R.id.avatarIv)) == 24);

        // Tapping the avatar opens the viewer with the picture's URL and a description of "Profile
        // " followed by the user's name.
        profile.findViewById(R.id.avatarIv).performClick();
        Intent viewer = started(profile);
        assertEquals(ImageViewActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(picture, viewer.getStringExtra("imageUrl"));
        assertEquals("Profile Kofi", viewer.getStringExtra("imageDesc"));
    }

    @Test
    public void imageViewerShowsPictureAndItsText() throws Exception {
        // The 48 x 32 picture is told apart by its width of 48.
        String picture = storedImage("pics/post", 48, 32);
        ImageViewActivity viewer = Robolectric.buildActivity(ImageViewActivity.class, new Intent()
                .putExtra("imageUrl", picture).putExtra("imageDesc", "Profile Kofi")).setup().get();
        idle();
        // The imageDesc extra becomes the viewer's action bar title.
        assertEquals("Profile Kofi", viewer.getSupportActionBar().getTitle().toString());
        waitFor(() -> bitmapWidth(viewer.findViewById(R.id.pImageView)) == 48);
    }
}
