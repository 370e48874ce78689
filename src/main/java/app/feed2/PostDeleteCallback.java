package app.feed2;

import android.app.ProgressDialog;

import app.helpers.DatabaseQueryHelper;

/**
 * Called with the result of an earlier task. Only then are the Posts entries whose pId equals
 * postId looked up and deleted.
 */
public class PostDeleteCallback implements e6.f_2 {

    public final PostsAdapter owner;

    public final String postId;

    public final ProgressDialog progressDialog;

    public PostDeleteCallback(PostsAdapter owner, String postId, ProgressDialog progressDialog) {
        this.owner = owner;
        this.postId = postId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(Object result) {
        // The cast expects a Void result. Any other type throws ClassCastException.
        Void unused = (Void) result;
        // look up the post entries by id, then delete them
        DatabaseQueryHelper.query("Posts", "pId")
                .c(postId)
                .b(new PostDeleteListener(this));
    }
}
