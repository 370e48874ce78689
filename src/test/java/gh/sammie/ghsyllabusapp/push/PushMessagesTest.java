/*
 * Drives the app's push handling from end to end under Robolectric. A user is signed in and taken
 * past the dashboard. Messages are posted through send, either to this device's token or to a
 * topic. awaitFcmReplies then runs the main looper until each post's reply is logged, and the test
 * inspects the posted system notifications and the intents their taps would start. Awaiting before
 * reading matters because a delivered message is handled before its reply is logged, so counting
 * any earlier could miss notifications. Other tests call the service's onNewToken directly, or
 * produce the message through the settings switch and the post form instead of send.
 */
package gh.sammie.ghsyllabusapp.push;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.push.PushSupport.awaitFcmReplies;
import static gh.sammie.ghsyllabusapp.push.PushSupport.notifications;
import static gh.sammie.ghsyllabusapp.push.PushSupport.send;
import static gh.sammie.ghsyllabusapp.push.PushSupport.tapIntent;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Notification;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Services.MyFirebaseMessagingService;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {

    /**
     * Builds a map from alternating key and value arguments, so data("a", "1", "b", "2") gives
     * {a=1, b=2}. An odd count makes pairs[i + 1] run past the end and throw
     * ArrayIndexOutOfBoundsException, and a repeated key keeps its last value.
     */
    private static Map<String, String> data(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        return data;
    }

    /** A reaction addressed to one user, as the app's senders build it. */
    private static Map<String, String> addressed(String type, String from, String to, String postId) {
        // The sender's uid goes under "user" and the addressee's under "sent". The icon is the
        // drawable's resource id written as a decimal string, because the data map holds only
        // strings.
        return data("notificationType", type, "user", from, "sent", to, "title", "Post Reaction !",
                "body", "Kofi: Liked your post", "postId", postId, "icon", String.valueOf(R.drawable.ic_face));
    }

    /** A message to a topic's subscribers, as the app's senders build it. */
    private static Map<String, String> topical(String type, String sender, String pId) {
        // Topic messages carry the sender under "sender" and the target id under "pId", not "user"
        // and "postId", and they name no addressee.
        return data("notificationType", type, "sender", sender, "pId", pId, "pTitle", "New", "pDescription", "Text");
    }

    /** Ama signed in on this phone, past the dashboard (which records her id and token). */
    private static FirebaseUser amasPhone() {
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        // Runs the main looper so the dashboard's database writes have landed before the caller
        // reads Tokens.
        idle();
        return ama;
    }

    @Test
    public void chatMessageToThisPhonesTokenIsShownAndOpensTheChat() {
        FirebaseUser ama = amasPhone();
        // The stored token must equal the device's current messaging token, or a message sent to
        // the stored token would not reach this device.
        assertEquals(FirebaseMessaging.getInstance().getToken().getResult(), value("Tokens/" + ama.getUid() + "/token"));

        // Kofi's phone sends Ama a chat message to the token it finds under Tokens
        send((String) value("Tokens/" + ama.getUid() + "/token"), data("notificationType", "ChatNotification",
                "user", "kofiUid", "sent", ama.getUid(), "title", "New Message", "body", "Kofi: hello",
                "icon", String.valueOf(R.drawable.ic_face)));
        // Once one reply is logged, the message has already been handled on the main looper, so
        // the notification list is complete.
        awaitFcmReplies(1);

        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("New Message", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Kofi: hello", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(ChatActivity.class.getName(), tapIntent(shown).getComponent().getClassName());
        // Tapping opens the chat with the sender, because the "user" field, here kofiUid, comes
        // back as the hisUID extra.
        assertEquals("kofiUid", tapIntent(shown).getStringExtra("hisUID"));
    }

    @Test
    public void eachKindOfMessageOpensItsScreen() {
        FirebaseUser ama = amasPhone();
        // This subscription is what lets the four topic messages below reach the device, while the
        // addressed reaction goes straight to the token.
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        send(token, addressed("addToHisNotification", "kofi7Uid", ama.getUid(), "100"));
        send("/topics/news", topical("PostNotification", "kofi7Uid", "101"));
        send("/topics/news", topical("AnnouncementNotification", "admin7Uid", "200"));
        send("/topics/news", topical("GroupNotification", "kofi7Uid", "g1"));
        send("/topics/news", topical("BookStoreNotification", "admin7Uid", "b1"));
        // There are five sends, so all five replies are awaited before any notification is read.
        awaitFcmReplies(5);

        // Each key joins the tapped activity with its hisUID extra. Topic messages set no hisUID,
        // so getStringExtra returns null and the key ends in "/null". For example, pId 101 gives
        // PostDetailActivity/null, while the addressed reaction gives PostDetailActivity/kofi7Uid.
        Map<String, Intent> opens = new HashMap<>();
        for (Notification shown : notifications()) {
            Intent tap = tapIntent(shown);
            opens.put(tap.getComponent().getClassName() + "/" + tap.getStringExtra("hisUID"), tap);
        }
        // Five distinct keys means five notifications that open five different targets; two alike
        // would collapse and leave fewer.
        assertEquals(5, opens.size());
        assertEquals("100", opens.get(PostDetailActivity.class.getName() + "/kofi7Uid").getStringExtra("postId"));
        assertEquals("101", opens.get(PostDetailActivity.class.getName() + "/null").getStringExtra("postId"));
        assertEquals("200", opens.get(AnnouncementDetailActivity.class.getName() + "/null").getStringExtra("announcementId"));
        assertEquals("g1", opens.get(GroupChatActivity.class.getName() + "/null").getStringExtra("groupId"));
        // The book-store message is checked only by the screen it opens, since no id extra is
        // asserted for it.
        assertTrue(opens.containsKey(DashBoardBookStoreUserActivity.class.getName() + "/null"));
    }

    @Test
    public void secondLikeFromTheSameUserOpensTheSecondPost() {
        FirebaseUser ama = amasPhone();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        send(token, addressed("addToHisNotification", "kofi7Uid", ama.getUid(), "100"));
        // The first like is awaited before the second is sent, so they arrive in a known order.
        awaitFcmReplies(1);
        send(token, addressed("addToHisNotification", "kofi7Uid", ama.getUid(), "101"));
        awaitFcmReplies(2);
        // Both likes share a sender, and the first listed notification must open the later post,
        // 101, not 100.
        assertEquals("101", tapIntent(notifications().get(0)).getStringExtra("postId"));
    }

    @Test
    public void ownTopicMessagesAndMessagesForAnotherAccountAreNotShown() {
        FirebaseUser ama = amasPhone();
        FirebaseMessaging.getInstance().subscribeToTopic("news");
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        send("/topics/news", topical("PostNotification", ama.getUid(), "101"));
        send(token, addressed("addToHisAdminNotify", "kofi7Uid", "someoneElse", "200"));
        send(token, addressed("addToHisNotification", ama.getUid(), ama.getUid(), "100"));
        // All three replies are awaited first, so a count of zero means the messages were dropped,
        // not still in flight. The three are a topic post from this user, an admin notice for
        // another uid, and a reaction from this user to this user.
        awaitFcmReplies(3);
        assertEquals(0, notifications().size());
    }

    @Test
    public void senderIdsWithManyOrNoDigitsStillGiveANotification() {
        FirebaseUser ama = amasPhone();
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        send(token, addressed("addToHisAdminNotify", "K7f3Qa9x81Lm2204Zp5R6tYw0c", ama.getUid(), "200"));
        send(token, addressed("addToHisNotification", "KofiQwertyAsdfZxcvUiopHjklBn", ama.getUid(), "100"));
        awaitFcmReplies(2);
        // One sender uid is long and full of digits and the other has none, and each must still
        // yield its own notification.
        assertEquals(2, notifications().size());
    }

    @Test
    public void newTokenIsSavedForTheSignedInUserOnly() {
        // The service is created directly, and onNewToken is called by hand with no message flow
        // involved.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("token-before-sign-in");
        idle();
        // With nobody signed in the token is not written, so the Tokens node is absent and value
        // returns null.
        assertNull(value("Tokens"));

        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        service.onNewToken("token-1");
        idle();
        // After sign-in, the same call stores the token under the signed-in user's uid.
        assertEquals("token-1", value("Tokens/" + ama.getUid() + "/token"));
    }

    @Test
    public void forumPostsReachThisPhoneWhileItsPostSwitchIsOn() {
        amasPhone();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        idle();
        CompoundButton postSwitch = settings.findViewById(R.id.notif_switch_post);
        postSwitch.setChecked(true);
        // idle lets the switch's subscription and preference write complete before anything is
        // posted.
        idle();

        // Kofi posts in the forum (from his phone, as far as the app can tell)
        signIn("kofi@mail.example", "Kofi", "user");
        // A second account is now signed in, so the form posts under that account.
        AddPostActivity form = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        idle();
        ((EditText) form.findViewById(R.id.pTitleEt)).setText("Homework");
        ((EditText) form.findViewById(R.id.pDescriptionEt)).setText("Page 4");
        form.findViewById(R.id.pUploadBtn).performClick();
        awaitFcmReplies(1);
        // Clicking upload stores the post and sends the topic message. The awaited reply covers
        // that send, and isFinishing shows the form closed after a successful upload.
        assertTrue(form.isFinishing());
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Kofi added new post in forum", shown.extras.getString(Notification.EXTRA_TITLE));
        // The form generates the post id, so it is read back as the only key under Posts, and the
        // tap intent must carry that same id.
        String pId = (String) ((Map<?, ?>) value("Posts")).keySet().iterator().next();
        assertEquals(pId, tapIntent(shown).getStringExtra("postId"));

        postSwitch.setChecked(false);
        idle();
        form = Robolectric.buildActivity(AddPostActivity.class).setup().get();
        idle();
        ((EditText) form.findViewById(R.id.pTitleEt)).setText("Quiz");
        ((EditText) form.findViewById(R.id.pDescriptionEt)).setText("Friday");
        form.findViewById(R.id.pUploadBtn).performClick();
        awaitFcmReplies(2);
        assertEquals(2, ((Map<?, ?>) value("Posts")).size());
        // With the switch off, the second upload still stores a post, giving two under Posts, but
        // the count stays at one. Its reply is awaited first so the count is not read too early.
        assertEquals(1, notifications().size());
    }

    @Test
    public void twoForumPostsEachOpenTheirOwnPost() {
        amasPhone();
        // Subscribes to POST directly, without the settings screen, and the two messages differ
        // only in pId.
        FirebaseMessaging.getInstance().subscribeToTopic("POST");
        send("/topics/POST", topical("PostNotification", "kofi7Uid", "101"));
        awaitFcmReplies(1);
        send("/topics/POST", topical("PostNotification", "kofi7Uid", "102"));
        awaitFcmReplies(2);
        Set<String> posts = new HashSet<>();
        for (Notification shown : notifications()) posts.add(tapIntent(shown).getStringExtra("postId"));
        // A set ignores the order of notifications but fails if both open the same post, which
        // would happen if the second overwrote the first's tap intent.
        assertEquals(new HashSet<>(Arrays.asList("101", "102")), posts);
    }
}
