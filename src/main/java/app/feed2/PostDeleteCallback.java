/*
 * Second step in deleting a post: once an earlier task succeeds, Posts entries whose pId equals
 * postId are queried once. The results go to PostDeleteListener, which is given this callback
 * along with the adapter and progress dialog.
 */
package app.feed2;

import android.app.ProgressDialog;

import app.callbacks2.FirebaseQueryHelper;
import com.google.android.gms.tasks.OnSuccessListener;

public class PostDeleteCallback implements OnSuccessListener {

    public final PostsAdapter owner;

    public final String postId;

    public final ProgressDialog progressDialog;

    public PostDeleteCallback(PostsAdapter owner, String postId, ProgressDialog progressDialog) {
        this.owner = owner;
        this.postId = postId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // The success result is an empty Void and is only cast; nothing from it is used.
        Void unused = (Void) result;
        // look up the post entries by id, then delete them
        FirebaseQueryHelper.buildQuery("Posts", "pId")
                .equalTo(postId)
                .addListenerForSingleValueEvent(new PostDeleteListener(this));
    }
}
