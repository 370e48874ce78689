/*
 * Handles a one-time query whose result set is to be deleted for a PostAdapter. Each returned
 * child's reference is removed, then a success toast shows and the given progress dialog closes. A
 * cancelled read shows the database error instead and also closes the dialog.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class ChildDeleteCompleteListener implements ValueEventListener {

    public final PostAdapter owner;
    public final ProgressDialog progressDialog;

    public ChildDeleteCompleteListener(PostAdapter owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        // delete every matching child
        dataSnapshot.getChildren().forEach(this::accept);
        // Shown right after the removals are started, without waiting for them to complete.
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        // report the failure and close the progress dialog
        Toast.makeText(owner.context, databaseError.getMessage(), Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }


    /**
     * Method-reference target for the loop above; deletes the node the child snapshot points to.
     */
    private void accept(DataSnapshot dataSnapshot) {
        dataSnapshot.getRef().removeValue();
    }
}
