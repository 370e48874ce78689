/*
 * Reads a user record after a chat message is sent. While the chat screen's isSending flag is set,
 * it loads the recipient's token for a notification, but only when that user's type is admin;
 * otherwise it logs that the notification is disabled.
 */
package app.callbacks2;

import android.util.Log;

import models.User;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChatAdminNotifyListener implements ValueEventListener {
    public final ChatActivity chatActivity;
    public final String otherUserId;

    public ChatAdminNotifyListener(ChatActivity chatActivity, String otherUserId) {
        this.chatActivity = chatActivity;
        this.otherUserId = otherUserId;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        //get user data
        User user = snapshot.getValue(User.class);
        if (chatActivity.isSending) {
            // The type check is exact and case-sensitive. A missing record gives a null user,
            // which skips the notification.
            if (user != null && user.getUserType().equals("admin")) {
                ChatActivity.loadUserToken(chatActivity, chatActivity.hisUid, user.getName(), otherUserId);
            } else {
                Log.e("===> ChatActivity ", "onDataChange: disabled notification");
            }
        }
        // The flag is cleared on every callback, whichever branch ran, so one send leads to at
        // most one token lookup.
        chatActivity.isSending = false;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
