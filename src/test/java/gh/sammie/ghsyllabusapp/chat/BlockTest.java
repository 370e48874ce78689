/*
 * Robolectric tests of blocking in chat. The block icon in ChatActivity writes
 * Users/{current}/BlockedUsers/{other}/uid after a confirmation, or removes it at once when
 * already blocked, and swaps its drawable. On DashBoardActivity's users page, choosing chat with
 * someone who has blocked the current user shows a toast and opens nothing. The current user is
 * whoever was signed in last; ChatTest.signInAgain switches users between steps, and
 * ChatTest.chatWith and read open the chat and read stored values.
 */
package gh.sammie.ghsyllabusapp.chat;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.chatWith;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.read;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.signInAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BlockTest {

    /**
     * Gives the resource id the shown drawable was created from, which tells which block icon is
     * displayed.
     */
    static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * confirm=true expects a confirmation alert and accepts it, as blocking does. confirm=false
     * expects none open, as unblocking acts at once, so the latest alert is the earlier, already
     * closed one or absent.
     */
    static void tapBlockIcon(ChatActivity chat, boolean confirm) {
        chat.findViewById(R.id.blockIv).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(confirm, dialog != null && dialog.isShowing());
        if (confirm) dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void blockIconBlocksThenUnblocksThenBlocksAgain() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        // Ama signs in last, so she is the current user and the chat is hers with Kofi.
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        ChatActivity chat = chatWith(kofi).get();
        ImageView blockIcon = chat.findViewById(R.id.blockIv);

        tapBlockIcon(chat, true);
        assertEquals("Successfully blocked ", ShadowToast.getTextOfLatestToast());
        assertEquals(kofi, read("Users/" + ama + "/BlockedUsers/" + kofi + "/uid").getValue());
        assertEquals(R.drawable.ic_baseline_block_24, icon(blockIcon));

        tapBlockIcon(chat, false);
        assertEquals("Successfully unblocked ", ShadowToast.getTextOfLatestToast());
        // Kofi was the only entry, so unblocking removes the whole BlockedUsers node.
        assertFalse(read("Users/" + ama + "/BlockedUsers").exists());
        assertEquals(R.drawable.ic_unblock_green, icon(blockIcon));

        tapBlockIcon(chat, true);
        assertEquals(kofi, read("Users/" + ama + "/BlockedUsers/" + kofi + "/uid").getValue());
    }

    @Test
    public void aUserWhoBlockedYouRefusesYourChatFromTheUsersPage() {
        String yaw = TestSupport.signIn("yaw@mail.example", "Yaw", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // Ama, still signed in, blocks Kofi before the switch to Kofi's account.
        tapBlockIcon(chatWith(kofi).get(), true);

        signInAgain("kofi@mail.example");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_users).performClick();
        idle();

        // Ama has blocked Kofi, so his chat choice is refused with a toast and no activity starts.
        chooseChatWith(dashboard, "Ama");
        assertEquals("your are blocked by that user, can't send message", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // Yaw has blocked nobody, so the chat opens with Yaw's uid in the "hisUID" extra.
        chooseChatWith(dashboard, "Yaw");
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(yaw, opened.getStringExtra("hisUID"));
    }

    @Test
    public void aChatTapChecksTheBlockListOnceOnly() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        signInAgain("kofi@mail.example");
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_users).performClick();
        idle();
        chooseChatWith(dashboard, "Ama");
        // getNextStartedActivity consumes the intent, so the null check at the end sees only
        // activities started after this point.
        assertEquals(ama, shadowOf(dashboard).getNextStartedActivity().getStringExtra("hisUID"));

        // After the allowed tap has been handled, a block is written and then removed. Neither
        // change may bring up the blocked toast or start a chat, which shows the block list was
        // read once for that tap and not watched.
        DatabaseReference blocked = FirebaseDatabase.getInstance().getReference("Users/" + ama + "/BlockedUsers/" + kofi);
        blocked.child("uid").setValue(kofi);
        idle();
        blocked.removeValue();
        idle();
        assertFalse(ShadowToast.showedToast("your are blocked by that user, can't send message"));
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    /**
     * Finds the visible users row whose nameTv matches, taps it, then clicks position 1 of the
     * options list in the alert that appears, which starts the chat flow these tests check. Only
     * rows currently laid out as children are searched, and an AssertionError is thrown when none
     * matches.
     */
    static void chooseChatWith(DashBoardActivity dashboard, String name) {
        RecyclerView users = dashboard.findViewById(R.id.users_recycler);
        for (int i = 0; i < users.getChildCount(); i++) {
            if (name.equals(((TextView) users.getChildAt(i).findViewById(R.id.nameTv)).getText().toString())) {
                users.getChildAt(i).performClick();
                ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 1, 1);
                idle();
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }
}
