/*
 * Copies the "name" child of each snapshot child into the adapter's userName, which
 * TokenSendListener later uses as the sender name. With several children the last one wins, and a
 * cancelled read leaves userName unchanged.
 */
package app.feed;

import app.callbacks2.SnapshotValueHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserNameListener implements ValueEventListener {

    public final RequestsAdapter owner;

    public UserNameListener(RequestsAdapter owner) { this.owner = owner; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot d: snapshot.getChildren()){
            owner.userName = SnapshotValueHelper.getChildString(d, "name", new StringBuilder(""));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
