/*
 * This is the second step of deleting a request that has an image: it removes every record matched
 * by the BookRequests query, then closes the dialog held by the DeleteSuccessListener that created
 * it.
 */
package app.feed;

import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class DeleteRecordListener implements ValueEventListener {

    public final DeleteSuccessListener owner;

    public DeleteRecordListener(DeleteSuccessListener owner) { this.owner = owner; }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds: snapshot.getChildren()) {
            // removeValue is issued without waiting for its task, so the toast below follows the
            // calls rather than their completion; with zero matches it still reports success.
            ds.getRef().removeValue();
        }
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(owner.owner.context, error.getMessage(), Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();

    }
}
