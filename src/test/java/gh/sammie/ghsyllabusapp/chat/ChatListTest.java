/*
 * Robolectric tests of the dashboard's chats page. Users are signed in through TestSupport, and
 * messages are written either through ChatActivity or straight into the "Chats" database node. The
 * chats page is then opened and its rows are read back as text. The order of sign-ins matters: the
 * last user signed in is the one who sends, and the one whose chat list is shown. The helpers
 * chatsPage and rows are shared by both tests.
 */
package gh.sammie.ghsyllabusapp.chat;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.chatWith;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.send;
import static gh.sammie.ghsyllabusapp.chat.ChatTest.signInAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ChatListTest {

    /**
     * Builds and sets up the dashboard, then clicks the chats navigation item. The idle afterwards
     * lets pending database callbacks and main-looper work fill the list before the caller reads
     * it.
     */
    static DashBoardActivity chatsPage() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_chats).performClick();
        idle();
        return dashboard;
    }

    /** Each row as "name: last message" (the message left out when its view is hidden). */
    static List<String> rows(DashBoardActivity dashboard) {
        // Only children currently attached to the RecyclerView are read, so the result reflects
        // what is laid out, not everything the adapter holds.
        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView last = row.findViewById(R.id.lastMessageTv);
            // A row whose last-message view is hidden yields just the name, e.g. "Kofi", with no
            // ": " suffix.
            out.add(((TextView) row.findViewById(R.id.nameTv)).getText()
                    + (last.getVisibility() == View.VISIBLE ? ": " + last.getText() : ""));
        }
        return out;
    }

    @Test
    public void chatsPageListsThePeopleYouChattedWithAndTheirLastMessage() {
        // The third sign-in leaves that user signed in, so both messages below come from that
        // user. The second user never chats and must not get a row.
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        TestSupport.signIn("yaw@mail.example", "Yaw", "user");
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        ChatActivity chat = chatWith(kofi).get();
        send(chat, "Did you get the book?");
        send(chat, "It is in the store");

        DashBoardActivity dashboard = chatsPage();
        // Only the newer of the two messages appears as the row's last message.
        assertEquals(List.of("Kofi: It is in the store"), rows(dashboard));

        RecyclerView list = dashboard.findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), opened.getComponent().getClassName());
        // The row passes the partner's uid under "hisUID", the same extra ChatTest.chatWith uses
        // to open a chat.
        assertEquals(kofi, opened.getStringExtra("hisUID"));
    }

    @Test
    public void lastMessageOfAPhotoSearchAndTheCreateGroupItem() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String efua = TestSupport.signIn("efua@mail.example", "Efua", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // The signed-in user messages two partners, so that user's list should end up with exactly
        // two rows.
        send(chatWith(efua).get(), "Hi Efua");
        send(chatWith(kofi).get(), "Hi Kofi");
        signInAgain("kofi@mail.example");
        // The message is written directly to the database so it can carry type "image", which
        // ChatActivity's send button does not produce. The row shows "Sent a Photo" in place of
        // the file URI.
        FirebaseDatabase.getInstance().getReference("Chats").push().setValue(Map.of("sender", kofi, "receiver", ama,
                "message", "file:///photo.png", "timestamp", "1700000000000", "type", "image", "isSeen", false));
        // Switching back makes the list belong to the user who received the photo and sent the two
        // texts.
        signInAgain("ama@mail.example");

        DashBoardActivity dashboard = chatsPage();
        assertEquals(2, rows(dashboard).size());
        assertTrue(rows(dashboard).contains("Kofi: Sent a Photo"));

        SearchView search = (SearchView) shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "EFUA@" contains an "@" and is upper-case, and neither fits the display name "Efua". The
        // match shows that search is case-insensitive and compares against more than the shown
        // name.
        search.setQuery("EFUA@", false);
        idle();
        assertEquals(List.of("Efua: Hi Efua"), rows(dashboard));
        search.setQuery("nobody", false);
        idle();
        // With no match the empty-state animation replaces the list, rather than the list merely
        // being empty.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.animationView).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.recyclerView).getVisibility());

        // The create-group menu item starts CreateGroupActivity.
        shadowOf(dashboard).clickMenuItem(R.id.action_create_group_chat);
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }
}
