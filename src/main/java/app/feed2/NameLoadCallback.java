/*
 * Copies a user's name from a database snapshot into the owning adapter's userName field and
 * ignores cancellation.
 */
package app.feed2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class NameLoadCallback implements ValueEventListener {
    public final PostAdapter owner;

    public NameLoadCallback(PostAdapter owner2) {
        this.owner = owner2;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    // Takes the "name" value of each child; the last child wins.
    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // With no children the loop never runs, so userName keeps its earlier value.
        for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
            this.owner.userName = app.callbacks2.SnapshotValueHelper.getChildString(snapshot, "name", new StringBuilder(""));
        }
    }
}
