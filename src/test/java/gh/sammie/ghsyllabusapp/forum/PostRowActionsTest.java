/*
 * Robolectric tests that drive a forum post's row, first in the dashboard feed and then in a
 * user's profile list, checking what each tap writes to the database, which screen it starts and
 * which push it raises. The helpers are shared by every test. row finds a rendered row by its
 * title, menu opens that row's popup, choose fires one of the popup's items by id and then lets
 * pending work finish, and target reads the class an intent names. Each test seeds users and posts
 * before it opens the screen, so the rows are built from that data. In each test the user signed
 * in last is the one whose taps are checked.
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;
import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PostRowActionsTest {

    /** The feed's row of the post with the given title. */
    static View row(RecyclerView list, String title) {
        // Only the children the RecyclerView has laid out are searched, so a post outside them is
        // not found. A miss throws an AssertionError naming the title, which fails the test at
        // once.
        for (int i = 0; i < list.getChildCount(); i++) {
            // Children without a title view give null here and are skipped rather than failing the
            // search.
            TextView t = list.getChildAt(i).findViewById(R.id.pTitleTv);
            if (t != null && t.getText().toString().equals(title)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void likeInTheFeedTogglesTheCountAndNotifiesTheAuthor() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Map<String, Object> post = Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens");
        // The like count is stored as a string. Seeding one like together with Ama's entry under
        // Likes makes her first tap an unlike, which takes the count from 1 to 0.
        post.put("pLikes", "1");
        Forum.put("Posts/1000", post);
        Forum.put("Likes/1000/" + ama, "Liked");
        Forum.tokenFor(kofi);
        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);

        row(list, "Exam dates").findViewById(R.id.likeBtn).performClick(); // unlike
        Forum.settle();
        assertEquals("0 Likes", ((TextView) row(list, "Exam dates").findViewById(R.id.pLikesTv)).getText().toString());
        // The unlike removes Ama's entry and writes no notification for Kofi.
        assertNull(Forum.read("Likes/1000/" + ama));
        assertNull(Forum.read("Users/" + kofi + "/Notifications"));

        PostDetailTest.deviceOf("kofi@mail.example", kofi); // the push goes to Kofi's device
        // The second tap likes the post again: the count goes from 0 back to 1, and a notification
        // plus a push are expected.
        row(list, "Exam dates").findViewById(R.id.likeBtn).performClick();
        Forum.settle();
        assertEquals("1", Forum.read("Posts/1000/pLikes"));
        assertEquals("Liked", Forum.read("Likes/1000/" + ama));
        Map<String, Object> notes = (Map<String, Object>) Forum.read("Users/" + kofi + "/Notifications");
        // The unlike wrote no notification, so the node holds only this like's entry and its first
        // value is the one to check.
        Map<String, Object> note = (Map<String, Object>) notes.values().iterator().next();
        assertEquals("Liked your post", note.get("notification"));
        assertEquals(ama, note.get("sUid"));
        // Index 0 is this like's push, since the unlike raised none.
        Notification push = Forum.notifications().get(0);
        assertEquals("Post Reaction !", Forum.title(push));
        assertEquals("Ama: Liked your post", Forum.text(push));
        // The push's tap intent carries the post id, so opening it leads back to this post.
        assertEquals("1000", shadowOf(push.contentIntent).getSavedIntent().getStringExtra("postId"));
    }

    /**
     * The popup is found as the latest one Robolectric recorded, so call this right after the
     * click and before any other popup opens.
     */
    static Menu menu(View row) {
        row.findViewById(R.id.moreBtn).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * The item is picked by its id, not its position: 0 is Delete, 1 is Edit and 2 is View Detail,
     * as the tests' own notes mark them. The listener is called directly, and settling afterwards
     * lets the database writes and list updates land before the caller asserts.
     */
    static void choose(Menu menu, int id) {
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        Forum.settle();
    }

    static String target(Intent intent) {
        // Reads the explicit component, so it suits intents built for a named activity class.
        return intent.getComponent().getClassName();
    }

    @Test
    public void rowMenuProfileAndImageOpenWhatTheyName() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Map<String, Object> his = Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens");
        // Only Kofi's post has an image, so only its row has a picture to tap.
        his.put("pImage", "file:///data/exam.png");
        Forum.put("Posts/1000", his);
        Forum.put("Posts/2000", Forum.post("2000", ama, "Ama", "Timetable", "Week two"));
        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);

        Menu hisMenu = menu(row(list, "Exam dates"));
        // Ama is looking at Kofi's post, so its menu holds only View Detail. Her own post, further
        // on, offers Delete, Edit and View Detail.
        assertEquals(1, hisMenu.size());
        choose(hisMenu, 2); // View Detail
        Intent detail = started(dashboard);
        assertEquals(PostDetailActivity.class.getName(), target(detail));
        assertEquals("1000", detail.getStringExtra("postId"));

        // Tapping the author area opens the author's profile with his uid.
        row(list, "Exam dates").findViewById(R.id.profileLayout).performClick();
        Intent profile = started(dashboard);
        assertEquals(UsersProfileActivity.class.getName(), target(profile));
        assertEquals(kofi, profile.getStringExtra("uid"));

        row(list, "Exam dates").findViewById(R.id.pImageIv).performClick();
        Intent image = started(dashboard);
        assertEquals(ImageViewActivity.class.getName(), target(image));
        // The image screen gets the post's title as its description.
        assertEquals("file:///data/exam.png", image.getStringExtra("imageUrl"));
        assertEquals("Exam dates", image.getStringExtra("imageDesc"));

        Menu myMenu = menu(row(list, "Timetable"));
        assertEquals(3, myMenu.size());
        choose(myMenu, 1); // Edit
        Intent edit = started(dashboard);
        assertEquals(AddPostActivity.class.getName(), target(edit));
        // Editing reuses the add-post screen, which the key extra tells to load post 2000.
        assertEquals("editPost", edit.getStringExtra("key"));
        assertEquals("2000", edit.getStringExtra("editPostId"));
        choose(menu(row(list, "Timetable")), 0); // Delete
        assertNull(Forum.read("Posts/2000"));
        // After the delete, only Kofi's row is left.
        assertEquals(1, list.getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void authorsProfileListLikesNotifiesAndOpensLikersAndDetail() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Forum.put("Posts/1000", Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens"));
        Forum.tokenFor(kofi);
        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView feed = dashboard.findViewById(R.id.postRecyclerView);
        // The profile screen is built from the intent the feed started, so it opens with Kofi's
        // uid and lists his posts using the same row layout ids.
        row(feed, "Exam dates").findViewById(R.id.profileLayout).performClick();
        UsersProfileActivity profile = Robolectric.buildActivity(UsersProfileActivity.class, started(dashboard)).setup().get();
        Forum.settle();
        RecyclerView list = profile.findViewById(R.id.recyclerview_posts);

        // In the profile list, tapping the like count opens the list of who liked the post.
        row(list, "Exam dates").findViewById(R.id.pLikesTv).performClick();
        Intent likers = started(profile);
        assertEquals(PostLikeByWhoActivity.class.getName(), target(likers));
        assertEquals("1000", likers.getStringExtra("postId"));
        Menu menu = menu(row(list, "Exam dates"));
        assertEquals(1, menu.size());
        choose(menu, 2); // View Detail
        assertEquals("1000", started(profile).getStringExtra("postId"));

        PostDetailTest.deviceOf("kofi@mail.example", kofi); // the push goes to Kofi's device
        row(list, "Exam dates").findViewById(R.id.likeBtn).performClick();
        Forum.settle();
        // One tap from Ama shows a count of one in the profile row, just as in the feed.
        assertEquals("1 Likes", ((TextView) row(list, "Exam dates").findViewById(R.id.pLikesTv)).getText().toString());
        assertEquals("Liked", Forum.read("Likes/1000/" + ama));
        Map<String, Object> notes = (Map<String, Object>) Forum.read("Users/" + kofi + "/Notifications");
        assertEquals("Liked your post", ((Map<String, Object>) notes.values().iterator().next()).get("notification"));
        Notification push = Forum.notifications().get(0);
        assertEquals("Post Reaction !", Forum.title(push));
        assertEquals("Ama: Liked your post", Forum.text(push));
        assertEquals("1000", shadowOf(push.contentIntent).getSavedIntent().getStringExtra("postId"));
    }

    @Test
    public void ownProfileListDeletesThePostWithItsImage() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // The picture is stored first, so that its download URL can be saved as the post's pImage.
        StorageReference image = FirebaseStorage.getInstance().getReference().child("Posts/post_2000");
        image.putBytes(new byte[] {1, 2, 3});
        Map<String, Object> post = Forum.post("2000", ama, "Ama", "Map", "Region");
        post.put("pImage", image.getDownloadUrl().getResult().toString());
        Forum.put("Posts/2000", post);
        Forum.put("Posts/1000", Forum.post("1000", ama, "Ama", "Timetable", "Week two"));
        // The dashboard is built directly rather than through the forum tab. Its more popup then
        // opens My Profile through item id 1.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        Forum.settle();
        dashboard.findViewById(R.id.nav_more).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(1)); // My Profile
        Forum.settle();
        RecyclerView list = dashboard.findViewById(R.id.recyclerview_posts);

        Menu menu = menu(row(list, "Map"));
        assertEquals(3, menu.size());
        choose(menu, 0); // Delete
        assertNull(Forum.read("Posts/2000"));
        // Deleting the post also removes its stored picture, so asking for that picture's URL now
        // fails.
        assertFalse(image.getDownloadUrl().isSuccessful());
        assertEquals(1, list.getChildCount());
        // The row left is the other post.
        assertEquals("Timetable", ((TextView) list.getChildAt(0).findViewById(R.id.pTitleTv)).getText().toString());
    }
}
