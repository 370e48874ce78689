package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.DatabaseReference;
import y8.ValueEventListener;

/**
 * Writes the other user's id under "id" only when snapshot.b() is false; otherwise nothing is
 * written.
 */
public class ChatIdListener implements ValueEventListener {
    public final ChatActivity chatActivity;
    public final DatabaseReference userRef;

    public ChatIdListener(ChatActivity chatActivity, DatabaseReference userRef) {
        this.chatActivity = chatActivity;
        this.userRef = userRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        if (!snapshot.b()) {
            userRef.l("id").p(chatActivity.hisUid);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
