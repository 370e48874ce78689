/*
 * Tests the post detail screen: loading a post from its feed row, liking and unliking with a
 * notice to the owner, commenting with a count and a push, what clicking a comment does, and the
 * author's popup menu for editing or deleting. A single process plays several users: deviceOf
 * switches the signed-in account and the stored current-user id, so a push to that user lands in
 * this process's notification tray. comment(), menu() and choose() each drive one control and then
 * settle, so the stored records and pushes can be checked right after.
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PostDetailTest {

    /**
     * Same building sequence as the post form's open(): full setup, then an idle so the post and
     * its comments have loaded.
     */
    static PostDetailActivity open(Intent intent) {
        PostDetailActivity detail = Robolectric.buildActivity(PostDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    static String text(PostDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    /**
     * Tells which heart is showing by the drawable resource it was made from, read through
     * Robolectric's shadow; liked and unliked states use different resources.
     */
    static int heart(PostDetailActivity detail) {
        ImageView like = detail.findViewById(R.id.likeBtn);
        return shadowOf(like.getDrawable()).getCreatedFromResId();
    }

    /** From here on this process plays the given user's device: he is signed in and his dashboard stored his id. */
    static void deviceOf(String email, String uid) {
        // Signs in the given account without waiting for the sign-in task.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        // commit() writes the preference at once, before the next click reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_USER", 0).edit()
                .putString("Current_USERID", uid).commit();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowOpensDetailWhereLikeNotifiesOwnerAndUnlikeUndoes() {
        // Ama signs in last, so she is the current user who opens the post and likes it.
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Forum.put("Posts/1000", Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens"));
        // Saves this device's messaging token as Kofi's, so a push sent to Kofi arrives here.
        Forum.tokenFor(kofi);
        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);
        // The comment button on the feed row opens the detail screen for that post.
        list.getChildAt(0).findViewById(R.id.commentBtn).performClick();
        PostDetailActivity detail = open(started(dashboard));

        assertEquals("Exam dates", text(detail, R.id.pTitleTv));
        assertEquals("Bring pens", text(detail, R.id.pDescriptionTv));
        assertEquals("Kofi", text(detail, R.id.uNameTv));
        // The detail screen writes "likes" in lower case, unlike the feed's "Likes".
        assertEquals("0 likes", text(detail, R.id.pLikesTv));

        // The detail screen keeps the identity it had when it opened, so the like below is still
        // recorded as Ama's even though Kofi is now signed in.
        deviceOf("kofi@mail.example", kofi); // the push goes to Kofi's device
        detail.findViewById(R.id.likeBtn).performClick();
        Forum.settle();
        assertEquals("1 likes", text(detail, R.id.pLikesTv));
        // A like is stored as the string Liked under Likes/<postId>/<uid>.
        assertEquals("Liked", Forum.read("Likes/1000/" + ama));
        assertEquals(R.drawable.ic_heart_liked, heart(detail));
        // The owner also gets a stored notice naming the post and the sender.
        Map<String, Object> notes = (Map<String, Object>) Forum.read("Users/" + kofi + "/Notifications");
        Map<String, Object> note = (Map<String, Object>) notes.values().iterator().next();
        assertEquals("Liked your post", note.get("notification"));
        assertEquals("1000", note.get("pId"));
        assertEquals(ama, note.get("sUid"));
        Notification push = Forum.notifications().get(0);
        // The push tells the owner who liked the post, and tapping it opens post 1000.
        assertEquals("Post Reaction !", Forum.title(push));
        assertEquals("Ama: Liked your post", Forum.text(push));
        assertEquals("1000", shadowOf(push.contentIntent).getSavedIntent().getStringExtra("postId"));

        // A second click undoes the like: the count goes back to "0", the like node is removed,
        // the heart resets, and no second push is sent.
        detail.findViewById(R.id.likeBtn).performClick();
        Forum.settle();
        assertEquals("0", Forum.read("Posts/1000/pLikes"));
        assertNull(Forum.read("Likes/1000/" + ama));
        assertEquals(R.drawable.ic_heart, heart(detail));
        assertEquals(1, Forum.notifications().size());
    }

    /**
     * Sets the text, clicks send and settles, so the write, the count update and any push have all
     * finished.
     */
    static void comment(PostDetailActivity detail, String text) {
        ((EditText) detail.findViewById(R.id.commentEt)).setText(text);
        detail.findViewById(R.id.sendBtn).performClick();
        Forum.settle();
    }

    static Intent detailIntent(String postId) {
        return new Intent(RuntimeEnvironment.getApplication(), PostDetailActivity.class).putExtra("postId", postId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void commentIsStoredCountedAndPushedToThePostsSubscribers() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Forum.put("Posts/1000", Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens"));
        PostDetailActivity detail = open(detailIntent("1000"));
        // A whitespace-only comment is refused with a toast, and no Comments node is created.
        comment(detail, " ");
        assertEquals("Comment is empty...", ShadowToast.getTextOfLatestToast());
        assertNull(Forum.read("Posts/1000/Comments"));

        // Ama's screen; the notification tray is that of Kofi's device, which gets the post's topic
        // only through the subscription that commenting makes
        deviceOf("kofi@mail.example", kofi);
        // Sending the comment subscribes this device to the post's topic, and the push on that
        // topic lands in the tray.
        comment(detail, "Which room?");

        Map<String, Object> comments = (Map<String, Object>) Forum.read("Posts/1000/Comments");
        Map<String, Object> c = (Map<String, Object>) comments.values().iterator().next();
        assertEquals("Which room?", c.get("comment"));
        assertEquals(ama, c.get("uid"));
        assertEquals("Ama", c.get("uName"));
        // The stored comment count goes up by one, and the screen shows it as "1 Comments".
        assertEquals("1", Forum.read("Posts/1000/pComments"));
        assertEquals("1 Comments", text(detail, R.id.pCommentsTv));
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals("Which room?", ((TextView) list.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());
        Map<String, Object> notes = (Map<String, Object>) Forum.read("Users/" + kofi + "/Notifications");
        assertEquals("Commented your post", ((Map<String, Object>) notes.values().iterator().next()).get("notification"));
        Notification push = Forum.notifications().get(0);
        assertEquals("Ama commented under your comment", Forum.title(push));
        assertEquals("Which room?", Forum.text(push));
        assertEquals("1000", shadowOf(push.contentIntent).getSavedIntent().getStringExtra("postId"));
    }

    @Test
    public void ownCommentIsDeletedOnClickAndOthersOfferProfileOrChat() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        Forum.put("Posts/1000", Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens"));
        // Seeds Kofi's comment together with a matching count of "1", so the counts checked later
        // are consistent.
        Map<String, Object> his = new java.util.HashMap<>();
        his.put("cId", "500");
        his.put("comment", "Room 4");
        his.put("timestamp", "500");
        his.put("uid", kofi);
        his.put("uName", "Kofi");
        Forum.put("Posts/1000/Comments/500", his);
        Forum.put("Posts/1000/pComments", "1");
        PostDetailActivity detail = open(detailIntent("1000"));
        // Ama's own comment raises the count to "2".
        comment(detail, "Thanks");
        assertEquals("2", Forum.read("Posts/1000/pComments"));

        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals(2, list.getChildCount());
        // Kofi's comment, with the older timestamp, is the first row. Clicking someone else's
        // comment only opens a two-item choice dialog and deletes nothing.
        list.getChildAt(0).performClick(); // Kofi's comment: a choice, nothing deleted
        idle();
        assertEquals(2, list.getChildCount());
        android.app.AlertDialog choice = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getCount());

        // Clicking her own comment deletes it at once: the row goes away and the stored and shown
        // counts drop back to one.
        list.getChildAt(1).performClick(); // her own
        Forum.settle();
        assertEquals(1, list.getChildCount());
        assertEquals("1", Forum.read("Posts/1000/pComments"));
        assertEquals("1 Comments", text(detail, R.id.pCommentsTv));
        assertEquals("your comment is deleted", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The more button shows a popup menu; Robolectric's latest popup gives access to its items.
     */
    static android.view.Menu menu(PostDetailActivity detail) {
        detail.findViewById(R.id.moreBtn).performClick();
        return ShadowPopupMenu.getLatestPopupMenu().getMenu();
    }

    /**
     * Calls the popup's click listener directly with the chosen item, then settles so deletes and
     * started activities have finished.
     */
    static void choose(android.view.Menu menu, int id) {
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.findItem(id));
        Forum.settle();
    }

    @Test
    public void authorsMenuDeletesPostWithItsImageOrOpensEditOthersGetNoItems() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        StorageReference image = FirebaseStorage.getInstance().getReference().child("Posts/post_2000");
        image.putBytes(new byte[] {1, 2, 3});
        Map<String, Object> mine = Forum.post("2000", ama, "Ama", "Map", "Region");
        mine.put("pImage", image.getDownloadUrl().getResult().toString());
        Forum.put("Posts/2000", mine);
        Forum.put("Posts/1000", Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens"));

        // Opening another user's post gives an empty menu, so only the author can edit or delete.
        assertEquals(0, menu(open(detailIntent("1000"))).size());

        PostDetailActivity detail = open(detailIntent("2000"));
        android.view.Menu menu = menu(detail);
        assertEquals(2, menu.size());
        // Item id 1 is Edit; it starts the post form in edit mode for this post, with the extras
        // the form checks.
        choose(menu, 1); // Edit
        Intent edit = started(detail);
        assertEquals(AddPostActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("editPost", edit.getStringExtra("key"));
        assertEquals("2000", edit.getStringExtra("editPostId"));

        // Item id 0 is Delete. It removes the post record and its stored image, and leaves the
        // other post alone.
        choose(menu(detail), 0); // Delete
        assertNull(Forum.read("Posts/2000"));
        assertFalse(image.getDownloadUrl().isSuccessful());
        assertEquals("Exam dates", Forum.read("Posts/1000/pTitle"));
        assertEquals("Delete Successful", ShadowToast.getTextOfLatestToast());
    }
}
