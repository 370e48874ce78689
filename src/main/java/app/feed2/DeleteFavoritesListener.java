/*
 * One-shot ValueEventListener for a PostAdapter2 owner. onDataChange removes each child node in
 * the result and then shows a success toast, while onCancelled shows the database error in a
 * toast. Both paths dismiss the caller's progress dialog.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Removes every Posts entry the query found for a profile post, then reports success and closes
 * the progress dialog.
 */
public class DeleteFavoritesListener implements ValueEventListener {
    public final PostAdapter2 owner;
    public final ProgressDialog progressDialog;

    public DeleteFavoritesListener(PostAdapter2 owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        for (DataSnapshot ds : snapshot.getChildren()) {
            // Each removeValue is started without waiting for its result, so the toast and the
            // dismiss follow at once. An empty result still reports success.
            ds.getRef().removeValue();
        }
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void onCancelled(DatabaseError error) {
        progressDialog.dismiss();
        Toast.makeText(owner.context, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
