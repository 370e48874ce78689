/*
 * Reads a "name" value into the owning AnnouncementAdapter2. It overwrites owner.name once for
 * every child of the snapshot, so the last child wins, and with no children the name keeps its
 * previous value. Cancellation is ignored.
 */
package app.feed2;

import app.callbacks2.SnapshotValueHelper;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ReadNameListener implements ValueEventListener {
    public final AnnouncementAdapter2 owner;

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for(DataSnapshot ds: snapshot.getChildren()){
            //get data
            owner.name = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder(""));
        }

    }

    public ReadNameListener(AnnouncementAdapter2 owner) {
        this.owner = owner;
    }
}
