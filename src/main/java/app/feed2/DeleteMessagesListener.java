/*
 * Deletes every child of a queried database location and then reports the result. onDataChange
 * requests a removal for each child snapshot, toasts "Delete Successful" and dismisses the
 * progress dialog. onCancelled dismisses the dialog and toasts the database error.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class DeleteMessagesListener implements ValueEventListener {
    public final AnnouncementAdapter2 owner;
    public final ProgressDialog dialog;

    @Override
    public void onCancelled(DatabaseError error) {
        dialog.dismiss();
        Toast.makeText(owner.context, error.getMessage(), Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for(DataSnapshot ds: snapshot.getChildren()){
            // The removal task is not awaited, so the success toast follows the removal requests,
            // not their completion. An empty snapshot still reports success.
            ds.getRef().removeValue();

        }
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    public DeleteMessagesListener(AnnouncementAdapter2 owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }
}
