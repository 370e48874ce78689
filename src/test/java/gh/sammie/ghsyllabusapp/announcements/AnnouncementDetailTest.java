/*
 * Robolectric tests drive the announcement detail screen through its views and check both the
 * database records it writes and the notifications that reach a device. Each test seeds an
 * announcement with put and record, signs users in with signIn, opens the screen with open and
 * acts by clicking. Assertions read stored data back through value, and shown pushes through
 * notifications and tapIntent. Which user is signed in at each step matters: the test comments
 * treat the current user as the owner of the phone that a push lands on, so the order of sign-ins
 * before a click sets who should see the push.
 */
package gh.sammie.ghsyllabusapp.announcements;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.push.PushSupport.awaitFcmReplies;
import static gh.sammie.ghsyllabusapp.push.PushSupport.notifications;
import static gh.sammie.ghsyllabusapp.push.PushSupport.put;
import static gh.sammie.ghsyllabusapp.push.PushSupport.record;
import static gh.sammie.ghsyllabusapp.push.PushSupport.storedFile;
import static gh.sammie.ghsyllabusapp.push.PushSupport.tapIntent;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.UsersProfileActivity;
import gh.sammie.ghsyllabusapp.R;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementDetailTest {

    /**
     * Passes the id under the "announcementId" extra, runs the activity through setup and idles
     * before returning, so callers can read its views right away.
     */
    private static AnnouncementDetailActivity open(String announcementId) {
        Intent intent = new Intent().putExtra("announcementId", announcementId);
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    /**
     * Types the text into commentEt, clicks sendBtn and idles. The one-second clock step first
     * keeps two comments written one after the other in a test, such as Kofi's and then Ama's,
     * from getting the same id.
     */
    private static void comment(AnnouncementDetailActivity detail, String text) {
        // a comment's id is the time it is written
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) detail.findViewById(R.id.commentEt)).setText(text);
        detail.findViewById(R.id.sendBtn).performClick();
        idle();
    }

    /**
     * Switches the current user back to an account made earlier in the test by signIn, so no name
     * or role is given here.
     */
    private static void signInAgain(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        idle();
    }

    @Test
    public void commentIsStoredCountedAndPushedToTheOtherCommentersOfTheAnnouncement() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        // Ama's phone: she comments and so follows the announcement's comments
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        // Building the dashboard while Ama is signed in is part of setting up her phone before she
        // comments, as the comment above says.
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        AnnouncementDetailActivity detail = open("1");
        assertEquals("Exams", ((TextView) detail.findViewById(R.id.pTitleTv)).getText().toString());
        comment(detail, "Which room?");
        // The count passed to awaitFcmReplies grows through the test: 1 after Ama's comment here,
        // 2 after Kofi's below.
        awaitFcmReplies(1);

        Map<?, ?> comments = (Map<?, ?>) value("PostsAnnouncement/1/Comments");
        // Only one comment exists so far, so the first value in the Comments map, which is keyed
        // by comment id, is Ama's.
        Map<?, ?> stored = (Map<?, ?>) comments.values().iterator().next();
        assertEquals("Which room?", stored.get("comment"));
        assertEquals("Ama", stored.get("uName"));
        assertEquals(ama.getUid(), stored.get("uid"));
        // The counter reads "1 Comments", with no singular form.
        assertEquals("1 Comments", ((TextView) detail.findViewById(R.id.pCommentsTv)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertEquals("Which room?", ((TextView) list.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());
        // The announcement's author, not the commenter, gets the stored notice under Users/<admin
        // uid>/Notifications.
        Map<?, ?> notice = (Map<?, ?>) ((Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications")).values().iterator().next();
        assertEquals("Commented on your announcement", notice.get("notification"));
        // her own comment's push is not shown to her
        assertEquals(0, notifications().size());

        // Kofi comments too (from his phone, as far as the app can tell): Ama's phone is told
        signIn("kofi@mail.example", "Kofi", "user");
        // A fresh detail screen is opened as Kofi; the comment counter is stored as the string
        // "2", not a number.
        comment(open("1"), "Room 4");
        awaitFcmReplies(2);
        assertEquals("2", value("PostsAnnouncement/1/pComments"));
        // Exactly one notification is shown: Kofi's comment reaching Ama. Its title carries Kofi's
        // name, its text is the comment body, and tapping it reopens this announcement by id.
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Kofi commented under your comment", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Room 4", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AnnouncementDetailActivity.class.getName(), tapIntent(shown).getComponent().getClassName());
        assertEquals("1", tapIntent(shown).getStringExtra("announcementId"));
    }

    @Test
    public void likeNotifiesTheAuthorsPhoneAndASecondLikeTakesItBack() {
        // the admin's phone
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        // The dashboard is built while the admin is signed in, making this the admin's phone.
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        FirebaseUser kofi = signIn("kofi@mail.example", "Kofi", "user");
        AnnouncementDetailActivity detail = open("1");
        // the push arrives on the admin's phone, where he is signed in
        signInAgain("admin@mail.example");

        // The like is stored under Kofi's uid even though the admin is signed in by now, so the
        // screen keeps the user it had when it was opened.
        detail.findViewById(R.id.likeBtn).performClick();
        awaitFcmReplies(1);
        assertEquals("Liked", value("Likes/1/" + kofi.getUid()));
        // The detail screen's like label uses a lower-case "likes", unlike the list row's "1
        // Likes".
        assertEquals("1 likes", ((TextView) detail.findViewById(R.id.pLikesTv)).getText().toString());
        Map<?, ?> notice = (Map<?, ?>) ((Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications")).values().iterator().next();
        assertEquals("Liked your announcement", notice.get("notification"));
        assertEquals(kofi.getUid(), notice.get("sUid"));
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Post Reaction !", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kofi: Liked your announcement", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AnnouncementDetailActivity.class.getName(), tapIntent(shown).getComponent().getClassName());
        assertEquals("1", tapIntent(shown).getStringExtra("announcementId"));

        // A second click takes the like back: the whole Likes/1 node is gone, pLikes returns to
        // "0", and no second notice is stored.
        detail.findViewById(R.id.likeBtn).performClick();
        idle();
        assertNull(value("Likes/1"));
        assertEquals("0", value("PostsAnnouncement/1/pLikes"));
        assertEquals(1, ((Map<?, ?>) value("Users/" + admin.getUid() + "/Notifications")).size());
    }

    @Test
    public void tappingOwnCommentDeletesItAndAnothersOffersTheirProfile() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        FirebaseUser kofi = signIn("kofi@mail.example", "Kofi", "user");
        // Kofi comments first and Ama second, so in the list Kofi's comment is child 0 and Ama's
        // is child 1.
        comment(open("1"), "Room 4");
        signIn("ama@mail.example", "Ama", "user");
        AnnouncementDetailActivity detail = open("1");
        comment(detail, "Which room?");
        awaitFcmReplies(2);
        assertEquals("2", value("PostsAnnouncement/1/pComments"));

        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // Clicking her own comment deletes it with no dialog and lowers pComments from "2" to "1".
        list.getChildAt(1).performClick();
        idle();
        Map<?, ?> left = (Map<?, ?>) value("PostsAnnouncement/1/Comments");
        assertEquals(1, left.size());
        assertEquals("Room 4", ((Map<?, ?>) left.values().iterator().next()).get("comment"));
        assertEquals("1", value("PostsAnnouncement/1/pComments"));

        // Clicking someone else's comment shows a dialog instead. Item 0 opens Kofi's profile by
        // uid, and the comment count stays 1.
        list.getChildAt(0).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(0);
        Intent profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UsersProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(kofi.getUid(), profile.getStringExtra("uid"));
        assertEquals(1, ((Map<?, ?>) value("PostsAnnouncement/1/Comments")).size());
    }

    @Test
    public void deletingTheLastCommentEmptiesTheList() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", "noImage"));
        signIn("ama@mail.example", "Ama", "user");
        AnnouncementDetailActivity detail = open("1");
        comment(detail, "Which room?");
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        // The only comment, clicked by its own author, is deleted; the counter falls to "0
        // Comments" and the list has no rows left.
        list.getChildAt(0).performClick();
        idle();
        assertEquals("0 Comments", ((TextView) detail.findViewById(R.id.pCommentsTv)).getText().toString());
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void authorsMenuEditsOrDeletesTheAnnouncementWithItsImageOthersGetNoItems() {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        // The stored file's download URL becomes the announcement's image field, so deleting the
        // announcement can reach the file.
        StorageReference stored = storedFile("PostsAnnouncement/post_1");
        put("PostsAnnouncement/1", record(admin, "Admin", "1", "Exams", "Start Monday", stored.getDownloadUrl().getResult().toString()));

        signIn("ama@mail.example", "Ama", "user");
        AnnouncementDetailActivity detail = open("1");
        detail.findViewById(R.id.moreBtn).performClick();
        // A signed-in user who is not the author gets a menu with no items.
        assertEquals(0, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());

        signInAgain("admin@mail.example");
        detail = open("1");
        detail.findViewById(R.id.moreBtn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The author's menu has two items: id 1 starts the editor with key "editPost" and the post
        // id, and id 0 deletes.
        assertEquals(2, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        Intent edit = started(detail);
        assertEquals(AddAnnouncementActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("editPost", edit.getStringExtra("key"));
        assertEquals("1", edit.getStringExtra("editPostId"));

        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        idle();
        assertNull(value("PostsAnnouncement/1"));
        // After the delete, the file's download URL no longer resolves, so the image was removed
        // along with the record.
        assertFalse(stored.getDownloadUrl().isSuccessful());
    }
}
