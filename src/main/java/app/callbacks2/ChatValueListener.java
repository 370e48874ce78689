/*
 * Checks a chat node after a read and, when the node does not exist yet, creates it by writing the
 * current user's uid under its "id" child.
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;

public class ChatValueListener implements ValueEventListener {
    private final ChatActivity activity;
    private final DatabaseReference chatRef;

    public ChatValueListener(ChatActivity activity, DatabaseReference chatRef) {
        this.activity = activity;
        this.chatRef = chatRef;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only a missing node is initialised, so an existing chat keeps the id it already stores.
        if (!snapshot.exists()) {
            chatRef.child("id").setValue(activity.myUid);
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
