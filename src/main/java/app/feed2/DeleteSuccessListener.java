/*
 * Called with a snapshot of entries to delete, from a delete flow that owns a dialog and an
 * adapter. It issues a remove for every child, shows a toast and dismisses the owner's dialog.
 */
package app.feed2;

import android.widget.Toast;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

// Removes every matching entry, then reports success
public class DeleteSuccessListener implements ValueEventListener {
    public final PostDeleteListener owner;

    public DeleteSuccessListener(PostDeleteListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // An empty snapshot removes nothing but still reports success.
        for(DataSnapshot snap : snapshot.getChildren()){
            // Remove value
            snap.getRef().removeValue();
        }
        // The toast appears as soon as the removals have been issued, not when they finish.
        Toast.makeText(owner.owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        Toast.makeText(owner.owner.context, "Delete Failed", Toast.LENGTH_SHORT).show();
        // The dialog is dismissed on both paths, so the caller never has to close it.
        owner.dialog.dismiss();
    }
}
