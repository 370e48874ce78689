/*
 * Handles the post options popup in PostDetailActivity. Item id 0 deletes the post. If postImage
 * is the noImage marker, it goes straight to a single read of the Posts entries whose pId equals
 * the post id. If the post has an image, that image is first deleted from Firebase Storage by its
 * URL. Item id 1 opens AddPostActivity in edit mode for this post.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

public class PostDetailMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PostDetailActivity activity;

    public PostDetailMenuListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // Delete post
            if (activity.postImage.equals("noImage")) {
                // Post without Image
                ProgressDialog pd = new ProgressDialog(activity);
                pd.setMessage("Deleting ...");
                pd.show();
                FirebaseQueryHelper.buildQuery("Posts", "pId").equalTo(activity.postId).addListenerForSingleValueEvent(new PostDeleteDirectListener(activity, pd));
            } else {
                // Post with Image
                ProgressDialog pd = new ProgressDialog(activity);
                pd.setMessage("Deleting ...");
                // On success PostDeleteStep gets the same progress dialog; on failure
                // PostDetailDeleteErrorListener closes it and shows the error.
                Task<Void> deleteTask = FirebaseStorage.getInstance().getReferenceFromUrl(activity.postImage).delete();
                PostDeleteStep deleteStep = new PostDeleteStep(activity, pd);
                deleteTask.addOnSuccessListener(deleteStep);
                deleteTask.addOnFailureListener(new PostDetailDeleteErrorListener(activity, pd));
            }
        } else if (id == 1) {
            // Start add post activity with "editPost" key and post id as extra
            Intent intent = new Intent(activity, AddPostActivity.class);
            // The editPost key value and the editPostId extra together identify the post to edit.
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", activity.postId);
            activity.startActivity(intent);
        }
        // Returns false for every item, including the handled ones.
        return false;
    }
}
