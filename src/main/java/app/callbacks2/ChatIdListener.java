/*
 * Creates a user entry by writing the other chat user's uid into its id child, but only when the
 * observed snapshot does not exist yet.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ChatIdListener implements ValueEventListener {
    public final ChatActivity chatActivity;
    public final DatabaseReference userRef;

    public ChatIdListener(ChatActivity chatActivity, DatabaseReference userRef) {
        this.chatActivity = chatActivity;
        this.userRef = userRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // An existing snapshot is never overwritten, even if its content differs from hisUid, so
        // the write happens at most once per missing entry.
        if (!snapshot.exists()) {
            userRef.child("id").setValue(chatActivity.hisUid);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
