package app.feed2;

import android.app.ProgressDialog;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

/**
 * Gets the Posts entries found for PostDeleteCallback's post and has DeleteSuccessListener remove
 * them; that listener reads the adapter and the dialog from here.
 */
public class PostDeleteListener implements ValueEventListener {
    public final PostsAdapter owner;
    public final ProgressDialog dialog;

    public PostDeleteListener(PostDeleteCallback callback) {
        this.owner = callback.owner;
        this.dialog = callback.progressDialog;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        new DeleteSuccessListener(this).onDataChange(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
