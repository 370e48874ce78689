package app.feed2;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks2.FirebaseQueryHelper;

/**
 * Runs once a forum post's image is deleted from storage; then the Posts entries whose pId
 * matches are removed by ChildDeleteCompleteListener, which also closes the dialog.
 */
public class ImageDeleteSuccessListener implements OnSuccessListener<Void> {
    public final PostAdapter owner;
    public final String postId;
    public final ProgressDialog dialog;

    public ImageDeleteSuccessListener(PostAdapter owner, String postId, ProgressDialog dialog) {
        this.owner = owner;
        this.postId = postId;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Void unused) {
        FirebaseQueryHelper.buildQuery("Posts", "pId").equalTo(postId)
                .addListenerForSingleValueEvent(new ChildDeleteCompleteListener(owner, dialog));
    }
}
