/*
 * Handles the single read of the BookRequests entries whose pId matched the request being deleted.
 * Each matching entry is removed, then a toast reports the outcome and the progress dialog opened
 * by the row menu is closed.
 */
package app.feed;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Removes every BookRequests entry the query found, then reports success and closes the dialog.
 */
public class DeleteRequestListener implements ValueEventListener {
    public final RequestsAdapter owner;
    public final ProgressDialog dialog;

    public DeleteRequestListener(RequestsAdapter owner, ProgressDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The removals are started without waiting for them, so the success toast shows before the
        // server confirms; an empty result still reports success.
        for (DataSnapshot ds : snapshot.getChildren()) {
            ds.getRef().removeValue();
        }
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        dialog.dismiss();
        Toast.makeText(owner.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
