/*
 * When the task it is attached to succeeds, queries Posts for entries whose pId equals the stored
 * id and hands the result to DeletePostsListener. That listener removes the matches and dismisses
 * the progress dialog kept here, reaching the context through PostAdapter2.
 */
package app.feed2;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks2.FirebaseQueryHelper;

public class DeletePostSuccessListener implements OnSuccessListener<Void> {

    public final PostAdapter2 owner;
    public final String postId;
    public final ProgressDialog dialog;

    public DeletePostSuccessListener(PostAdapter2 owner, String postId, ProgressDialog dialog) {
        this.owner = owner;
        this.postId = postId;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Void unused) {
        FirebaseQueryHelper.buildQuery("Posts", "pId").equalTo(postId).addListenerForSingleValueEvent(new DeletePostsListener(this));
    }

}
