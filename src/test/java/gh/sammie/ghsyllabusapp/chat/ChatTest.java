/*
 * Robolectric tests of one-to-one chat in ChatActivity, plus static helpers that ChatListTest also
 * uses. chatWith opens a chat for a uid, send types text and clicks send, read takes a one-shot
 * snapshot of a database path, and shownMessages reads the attached message rows. Each helper
 * calls idle() after acting, so database listeners and looper work finish before assertions run.
 * Tests switch the signed-in user with signInAgain to watch both sides of one conversation.
 * waitForVolley polls because push requests finish on Volley's own thread, which idle() alone does
 * not wait for.
 */
package gh.sammie.ghsyllabusapp.chat;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Services.MyFirebaseMessagingService;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    /**
     * The one-element array lets the anonymous listener hand its snapshot out, because a local
     * variable it captures must be effectively final.
     */
    static DataSnapshot read(String path) {
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The listener only fires while the looper runs. If onDataChange was never called, for
        // instance after onCancelled, this returns null.
        idle();
        return out[0];
    }

    /**
     * setup() drives create, start and resume. The controller is returned rather than the activity
     * so tests can later pause, stop or destroy the chat.
     */
    static ActivityController<ChatActivity> chatWith(String hisUid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("hisUID", hisUid);
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, intent).setup();
        idle();
        return controller;
    }

    static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.message_edt)).setText(text);
        chat.findViewById(R.id.senBtn).performClick();
        idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts only attached rows, like ChatListTest.rows. Text comes from messageTv, so image
     * messages contribute whatever that view holds.
     */
    static List<String> shownMessages(Activity chat) {
        RecyclerView list = chat.findViewById(R.id.chat_recycleView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.messageTv)).getText().toString());
        }
        return out;
    }

    /**
     * Signs in an existing account by email, then idles so auth state and the listeners keyed on
     * the current user settle.
     */
    static void signInAgain(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        idle();
    }

    @Test
    public void sendsTextThatBothChatlistsAndTheScreenShow() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        // The second sign-in leaves the sender signed in, so the first user is the receiver.
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();

        ChatActivity chat = chatWith(kofi).get();
        assertEquals("Kofi", text(chat, R.id.name_txt));
        // The partner's presence is read from the database, and a freshly signed-in partner shows
        // "online".
        assertEquals("online", text(chat, R.id.user_status_txt));

        send(chat, "Hello Kofi");

        // "Chats" holds exactly one message here, so its first child is the one just sent.
        DataSnapshot message = read("Chats").getChildren().iterator().next();
        assertEquals(ama, message.child("sender").getValue());
        assertEquals(kofi, message.child("receiver").getValue());
        assertEquals("text", message.child("type").getValue());
        assertEquals(false, message.child("isSeen").getValue());
        // Sending records the conversation under both users' Chatlist entries, each pointing at
        // the other's uid. This is what the chats page lists.
        assertEquals(kofi, read("Chatlist/" + ama + "/" + kofi + "/id").getValue());
        assertEquals(ama, read("Chatlist/" + kofi + "/" + ama + "/id").getValue());
        assertEquals(List.of("Hello Kofi"), shownMessages(chat));
        // The input box is cleared after a successful send.
        assertEquals("", text(chat, R.id.message_edt));
    }

    @Test
    public void receiverMarksSeenAndSenderSeesTypingThenLastSeen() {
        // The long display name tests truncation. "Kofi Mensah Boateng-" is its first 20
        // characters, and the header shows those followed by "...".
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi Mensah Boateng-Asante", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        ChatActivity amasChat = chatWith(kofi).get();
        assertEquals("Kofi Mensah Boateng-...", text(amasChat, R.id.name_txt));
        send(amasChat, "Are you there?");
        RecyclerView amasList = amasChat.findViewById(R.id.chat_recycleView);
        // Before the receiver opens the chat, the sender's own message is marked "Delivered".
        assertEquals("Delivered", ((TextView) amasList.getChildAt(0).findViewById(R.id.isSeenTv)).getText().toString());

        signInAgain("kofi@mail.example");
        // Opening the chat as the receiver flips isSeen to true in the database. The sender's
        // screen, still listening, updates its row to "Seen".
        ActivityController<ChatActivity> kofisChat = chatWith(ama);
        assertEquals(true, read("Chats").getChildren().iterator().next().child("isSeen").getValue());
        assertEquals("Seen", ((TextView) amasList.getChildAt(0).findViewById(R.id.isSeenTv)).getText().toString());

        ((EditText) kofisChat.get().findViewById(R.id.message_edt)).setText("Ye");
        // Typing, without sending, in the receiver's box sets a typing state that the other side's
        // header shows.
        idle();
        assertEquals("typing...", text(amasChat, R.id.user_status_txt));

        // Pausing and stopping the receiver's chat replaces the typing state with a last-seen
        // time.
        kofisChat.pause().stop();
        idle();
        assertTrue(text(amasChat, R.id.user_status_txt).startsWith("Last seen at: "));
    }

    @Test
    public void emptyMessageIsRefusedAndAnUnsentOneIsKeptAsDraft() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        ActivityController<ChatActivity> chat = chatWith(kofi);

        // Text that is only whitespace is refused with a toast, and nothing is written under
        // "Chats".
        send(chat.get(), "   ");
        assertEquals("Cannot send empty message ", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Chats").exists());

        ((EditText) chat.get().findViewById(R.id.message_edt)).setText("see you at four");
        // Leaving with unsent text finishes the activity, and the text is kept as a draft.
        // Reopening the same chat below restores it into the input box.
        chat.get().onBackPressed();
        assertTrue(chat.get().isFinishing());
        chat.pause().stop().destroy();

        assertEquals("see you at four", text(chatWith(kofi).get(), R.id.message_edt));
    }

    @Test
    public void galleryImageIsUploadedAndSentAsAnImageMessage() throws Exception {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        ChatActivity chat = chatWith(kofi).get();
        // The storage permission is granted up front so choosing the gallery goes straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);

        chat.findViewById(R.id.chatChooseAttachmentBt).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        Uri photo = Uri.parse("content://media/external/images/media/7");
        // A real 4x4 PNG is encoded and registered as the content stream for the picked URI, so
        // the activity can decode and upload actual image bytes.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(chat.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        idle();

        DataSnapshot message = read("Chats").getChildren().iterator().next();
        assertEquals("image", message.child("type").getValue());
        String url = (String) message.child("message").getValue();
        // The upload path uses the message's timestamp under "ChatImages/". In this test setup the
        // returned URL's path names a non-empty local file.
        assertTrue(url, url.contains("ChatImages/" + message.child("timestamp").getValue()));
        assertTrue(new File(Uri.parse(url).getPath()).length() > 0);
        RecyclerView list = chat.findViewById(R.id.chat_recycleView);
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.messageIv).getVisibility());
    }

    @Test
    public void searchShowsOnlyMatchingMessagesAndLongPressDeletesOnlyYourOwn() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // The first message comes from the other user, so after switching users the list holds one
        // foreign message followed by two own ones.
        send(chatWith(kofi).get(), "Homework is on page 12");
        signInAgain("kofi@mail.example");
        ChatActivity chat = chatWith(ama).get();
        send(chat, "Thanks for the homework");
        send(chat, "See you");

        SearchView search = (SearchView) shadowOf(chat).getOptionsMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("HOMEWORK", false);
        idle();
        // Matching ignores case and keeps the original message order.
        assertEquals(List.of("Homework is on page 12", "Thanks for the homework"), shownMessages(chat));
        search.setQuery("", false);
        idle();
        // An empty query restores all three messages.
        assertEquals(3, shownMessages(chat).size());

        RecyclerView list = chat.findViewById(R.id.chat_recycleView);
        // Row 0 belongs to the other user, so confirming the delete is refused with a toast. Row 1
        // is the signed-in user's own message and is removed.
        list.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Sorry you can only delete your message", ShadowToast.getTextOfLatestToast());
        list.getChildAt(1).performLongClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(List.of("Homework is on page 12", "See you"), shownMessages(chat));
    }

    @Test
    public void onlyAnAdminsMessagePushesToTheReceiversToken() throws Exception {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        // Kofi's device (this one) has registered its token.
        MyFirebaseMessagingService.saveTokenToDatabase(FirebaseMessaging.getInstance().getToken().getResult());
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        ChatActivity chat = chatWith(kofi).get();
        AtomicInteger pushes = new AtomicInteger();
        // chat.q is the request queue. Counting finished requests is how the test observes that a
        // push was sent.
        chat.q.addRequestFinishedListener(request -> pushes.incrementAndGet());

        send(chat, "from a user");
        // With an expected count of 0, waitForVolley waits its full short window, so a push sent
        // wrongly would still be counted.
        waitForVolley(pushes, 0);
        assertEquals(0, pushes.get());

        // Promoting the sender to admin is what makes the next message trigger a push.
        FirebaseDatabase.getInstance().getReference("Users").child(ama).child("userType").setValue("admin");
        ((EditText) chat.findViewById(R.id.message_edt)).setText("from an admin");
        chat.findViewById(R.id.senBtn).performClick();
        // Kofi is the one signed in on this device when his push arrives.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("kofi@mail.example", "secret123");
        // The click is not followed by idle, so the sign-in switch is queued before the send's
        // callbacks run. Both then complete inside waitForVolley's idles.
        waitForVolley(pushes, 1);

        NotificationManager manager = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // Exactly one notification appears: the admin's message. Its text is "sender name:
        // message".
        assertEquals(1, shown.size());
        assertEquals("New Message", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ama: from an admin", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        // Tapping the notification opens a chat with the sender via the "hisUID" extra.
        assertEquals(ama, open.getStringExtra("hisUID"));
    }

    /** Waits for Volley's network thread to finish the expected pushes, running the main looper meanwhile. */
    static void waitForVolley(AtomicInteger finished, int expected) throws InterruptedException {
        // The deadline is 500 ms when no push is expected and 10 s otherwise. For example,
        // expected 1 gives 10000 * 1000000 ns.
        long end = System.nanoTime() + (expected == 0 ? 500 : 10000) * 1000000L;
        // Math.max(expected, 1) means expected 0 never ends the loop early. It waits out the full
        // window for any stray push to arrive.
        while (System.nanoTime() < end && finished.get() < Math.max(expected, 1)) {
            idle();
            Thread.sleep(10);
        }
        // A final idle delivers main-thread callbacks posted after the last request finished.
        idle();
    }
}
