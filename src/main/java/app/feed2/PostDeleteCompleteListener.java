package app.feed2;

import android.app.ProgressDialog;
import android.widget.Toast;

/**
 * Deletes every entry in the snapshot, then reports success and closes the progress dialog.
 */
public class PostDeleteCompleteListener implements y8.p_2 {

    public final PostsAdapter owner;

    public final ProgressDialog progressDialog;

    public PostDeleteCompleteListener(PostsAdapter owner, ProgressDialog progressDialog) {
        this.owner = owner;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(y8.a_2 dataSnapshot) {
        // delete every matching entry
        dataSnapshot.c().forEach(this::accept);
        // The toast and dismissal follow issuing the deletes, without waiting for them to finish.
        Toast.makeText(owner.context, "Delete Successful", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
    }

    @Override
    public void a(y8.b_2 databaseError) {
        // no op
    }

    private void accept(y8.a_2 dataSnapshot) {
        dataSnapshot.b.o();
    }
}
