/*
 * Writes the current user's uid (myUid) into the "id" child of the node at query, but only when
 * that node does not yet exist.
 */
package gh.sammie.ghsyllabusapp.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ChatReceiverIdListener implements ValueEventListener {
    public final ChatActivity.PhotoSentCallback outer;
    public final DatabaseReference query;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // An existing node is left alone, so a stored id is never overwritten, however often this
        // fires.
        if (!snapshot.exists()) {
            query.child("id").setValue(outer.activity.myUid);
        }
    }

    public ChatReceiverIdListener(ChatActivity.PhotoSentCallback outer, DatabaseReference query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
