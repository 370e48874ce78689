/*
 * Writes the other party's uid (hisUid) into the "id" child of the node at query when that node is
 * missing. It mirrors ChatReceiverIdListener, which writes myUid.
 */
package gh.sammie.ghsyllabusapp.Activities;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class ChatSenderIdListener implements ValueEventListener {
    public final ChatActivity.PhotoSentCallback outer;
    public final DatabaseReference query;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only an absent node is written, so repeated calls never replace an existing id.
        if (!snapshot.exists()) {
            query.child("id").setValue(outer.activity.hisUid);
        }
    }

    public ChatSenderIdListener(ChatActivity.PhotoSentCallback outer, DatabaseReference query) {
        this.outer = outer;
        this.query = query;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
