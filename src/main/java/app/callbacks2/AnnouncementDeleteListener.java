/*
 * Removes every announcement entry that the owner's query matched, then toasts success and closes
 * the owner's dialog.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementDeleteListener implements ValueEventListener {
    public final AnnouncementDeleteChainListener owner;


    public AnnouncementDeleteListener(AnnouncementDeleteChainListener owner) {
        this.owner = owner;
    }



    /**
     * A cancelled query does nothing, leaving the dialog as it is.
     */
    @Override public void onCancelled(DatabaseError error) {
    }

    @Override public void onDataChange(DataSnapshot dataSnapshot) {
        // The removals are not awaited, so the toast and dismissal follow at once, and an empty
        // result still reports success.
        for (DataSnapshot ds : (Iterable<DataSnapshot>) dataSnapshot.getChildren()) {
            ds.getRef().removeValue();
        }
        //deleted
        Toast.makeText(owner.activity, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }
}
