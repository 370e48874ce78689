package app.feed2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.callbacks2.SnapshotValueHelper;

/**
 * Keeps the current user's name on the PostsAdapter (myName), to sign the reactions it sends.
 */
public class UserNameListener implements ValueEventListener {
    public final PostsAdapter owner;

    public UserNameListener(PostsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            owner.myName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder(""));
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
