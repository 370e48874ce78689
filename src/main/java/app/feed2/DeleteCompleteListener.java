/*
 * Deletes every child returned by a one-time announcement query, then shows a toast and closes the
 * given progress dialog. A cancelled read shows the database error and also closes the dialog.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class DeleteCompleteListener implements ValueEventListener {
    public final AnnouncementAdapter owner;

    public final ProgressDialog progressDialog;

    public DeleteCompleteListener(AnnouncementAdapter owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // delete every matching entry
        dataSnapshot.getChildren().forEach(this::accept);
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // Unlike the success path, this shows the raw database error message.
        Toast.makeText(owner.context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    /**
     * Method-reference target; removes the node behind one child snapshot without waiting for the
     * result.
     */
    private void accept(DataSnapshot dataSnapshot) {
        dataSnapshot.getRef().removeValue();
    }
}
