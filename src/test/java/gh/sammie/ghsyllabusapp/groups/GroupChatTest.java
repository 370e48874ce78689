/*
 * Tests the group chat screen. It shows the group's title and messages, sends typed text to the
 * group's Messages node, refuses blank text, filters messages with the search box and shows the
 * add-member item only to an admin. Groups are seeded through the Groups helpers and users through
 * TestSupport, and idle runs queued main-thread work after each action. The first test also has
 * Kofi turn on the group's notifications from the info screen, then sends as Ama and waits for the
 * resulting push.
 */
package gh.sammie.ghsyllabusapp.groups;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.groups.Groups.column;
import static gh.sammie.ghsyllabusapp.groups.Groups.group;
import static gh.sammie.ghsyllabusapp.groups.Groups.member;
import static gh.sammie.ghsyllabusapp.groups.Groups.read;
import static gh.sammie.ghsyllabusapp.groups.Groups.signInAgain;
import static gh.sammie.ghsyllabusapp.groups.Groups.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /**
     * Fixed group id, used as the database key by every test here.
     */
    static final String GROUP = "1700000000001";

    static void send(GroupChatActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.messageEt)).setText(text);
        // Running pending work after the click lets the write and the list update finish before
        // the caller asserts.
        chat.findViewById(R.id.sendBtn).performClick();
        idle();
    }

    @Test
    public void groupChatShowsItsMessagesAndSendsToTheGroupsTopic() throws Exception {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        member(GROUP, kofi, "participant");
        FirebaseDatabase.getInstance().getReference("Groups/" + GROUP + "/Messages/1700000000100")
                .setValue(Map.of("sender", kofi, "message", "Lab at 3", "timestamp", "1700000000100", "type", "text"));

        // Kofi turns the group's notifications on in its info, opened from the chat's menu.
        GroupChatActivity kofisChat = start(GroupChatActivity.class, GROUP);
        // The info screen is opened from the chat's menu and then built from the groupId in the
        // started intent.
        shadowOf(kofisChat).clickMenuItem(R.id.action_group_info);
        Intent info = shadowOf(kofisChat).getNextStartedActivity();
        assertEquals(GroupInfoActivity.class.getName(), info.getComponent().getClassName());
        GroupInfoActivity infoScreen = start(GroupInfoActivity.class, info.getStringExtra("groupId"));
        infoScreen.findViewById(R.id.notif_switch_group).performClick();
        idle();

        // Ama is signed back in, so the message sent below is hers.
        signInAgain("ama@mail.example");
        GroupChatActivity chat = start(GroupChatActivity.class, GROUP);
        assertEquals("Science Club", ((TextView) chat.findViewById(R.id.groupTitleTv)).getText().toString());
        // At this point the only message is Kofi's seeded one, shown with his name.
        assertEquals(List.of("Kofi"), column(chat.getWindow().getDecorView(), R.id.chatRv, R.id.nameTv));

        send(chat, "Meeting at 4");
        DataSnapshot sent = read("Groups/" + GROUP + "/Messages");
        // The one seeded message plus the one just sent.
        assertEquals(2, sent.getChildrenCount());
        DataSnapshot last = null;
        // Walks to the last child in the snapshot's order, which is where the new message is
        // expected.
        for (DataSnapshot m : sent.getChildren()) last = m;
        assertEquals(ama, last.child("sender").getValue());
        assertEquals("Meeting at 4", last.child("message").getValue());
        assertEquals("text", last.child("type").getValue());
        assertEquals(List.of("Lab at 3", "Meeting at 4"), column(chat.getWindow().getDecorView(), R.id.chatRv, R.id.messageTv));
        // The input field is cleared after a successful send.
        assertEquals("", ((EditText) chat.findViewById(R.id.messageEt)).getText().toString());

        // The push arrives asynchronously, so the test waits for it instead of reading it at once.
        Notification push = awaitNotification(chat);
        assertEquals("new message from Science Club", push.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Meeting at 4", push.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(GROUP, shadowOf(push.contentIntent).getSavedIntent().getStringExtra("groupId"));
    }

    /** Waits for Volley's network thread to post the push, running the main looper meanwhile. */
    static Notification awaitNotification(Context context) throws InterruptedException {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The deadline is ten seconds, measured with nanoTime, which does not jump when the wall
        // clock changes.
        long end = System.nanoTime() + 10_000_000_000L;
        while (shadowOf(manager).getAllNotifications().isEmpty() && System.nanoTime() < end) {
            // Short sleeps give the network thread time to run, while idle keeps running the main
            // looper's posted work.
            Thread.sleep(10);
            idle();
        }
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification must appear; a timeout leaves zero and fails here.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    @Test
    public void menuFollowsYourRoleEmptyMessagesAreRefusedAndSearchFilters() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        member(GROUP, kofi, "participant");

        GroupChatActivity kofisChat = start(GroupChatActivity.class, GROUP);
        // Kofi is only a participant, so the add-member item is hidden.
        assertFalse(shadowOf(kofisChat).getOptionsMenu().findItem(R.id.action_add_member).isVisible());
        // Two spaces count as empty: a toast is shown and nothing is written.
        send(kofisChat, "  ");
        assertEquals("Can't send empty message...", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Groups/" + GROUP + "/Messages").exists());
        send(kofisChat, "Who has the Biology notes?");
        send(kofisChat, "Lab at 3");

        SearchView search = (SearchView) shadowOf(kofisChat).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The query is in capitals, so matching ignores case, and only the message containing the
        // word stays.
        search.setQuery("BIOLOGY", false);
        idle();
        assertEquals(List.of("Who has the Biology notes?"), column(kofisChat.getWindow().getDecorView(), R.id.chatRv, R.id.messageTv));

        // Promoting Kofi to admin while the chat is open shows the item without reopening the
        // screen, so the screen follows his role live.
        member(GROUP, kofi, "admin");
        Menu menu = shadowOf(kofisChat).getOptionsMenu();
        assertTrue(menu.findItem(R.id.action_add_member).isVisible());
        shadowOf(kofisChat).clickMenuItem(R.id.action_add_member);
        Intent add = shadowOf(kofisChat).getNextStartedActivity();
        assertEquals(GroupParticipantsAddActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(GROUP, add.getStringExtra("groupId"));
    }
}
