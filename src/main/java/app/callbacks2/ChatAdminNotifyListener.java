package app.callbacks2;

import android.util.Log;

import app.models.User;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

/**
 * Sends a chat notification only when the other user's record marks them as "admin".
 */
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
        User user = h9.a_2.b(snapshot.a.q.getValue(), User.class);
        // Only a pending send is considered. The flag is cleared afterwards in every case, so
        // later data changes send nothing.
        if (chatActivity.isSending) {
            if (user != null && user.getUserType().equals("admin")) {
                ChatActivity.loadUserToken(chatActivity, chatActivity.hisUid, user.getName(), otherUserId);
            } else {
                Log.e("===> ChatActivity ", "onDataChange: disabled notification");
            }
        }
        chatActivity.isSending = false;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
