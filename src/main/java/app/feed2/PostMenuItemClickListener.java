/*
 * Acts on the item id chosen from a post's popup menu, using the owning PostsAdapter's context for
 * dialogs and screens. Deleting a post without an image starts a single Posts query by pId at
 * once. With an image, the post query only follows the image task's success, through
 * PostDeleteCallback.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.tasks.Task;

import app.callbacks2.FirebaseQueryHelper;
import app.feed.ProgressTaskFactory;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

/**
 * The post menu of a PostsAdapter row: 0 deletes the post (its stored image first, if any), 1
 * opens it in AddPostActivity for editing and 2 opens its detail screen.
 */
public class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final PostsAdapter owner;
    public final String postId;
    public final String imageUrl;

    public PostMenuItemClickListener(PostsAdapter owner, String postId, String imageUrl) {
        this.owner = owner;
        this.postId = postId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            ProgressDialog progressDialog = new ProgressDialog(owner.context);
            // noImage is the marker for a post stored without a picture, so there is nothing to
            // remove from storage first.
            if (imageUrl.equals("noImage")) {
                progressDialog.setMessage("Deleting ...");
                FirebaseQueryHelper.buildQuery("Posts", "pId").equalTo(postId)
                        .addListenerForSingleValueEvent(new PostDeleteCompleteListener(owner, progressDialog));
            } else {
                Task task = ProgressTaskFactory.createTask(progressDialog, "Deleting ...", imageUrl);
                task.addOnSuccessListener(new PostDeleteCallback(owner, postId, progressDialog));
                // If the image task fails, PostDeleteCallback never runs and the post itself
                // stays.
                task.addOnFailureListener(new NoOpFailureListener(owner));
            }
        } else if (id == 1) {
            Intent intent = new Intent(owner.context, AddPostActivity.class);
            // The editPost key and the editPostId extra are passed for AddPostActivity to read.
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", postId);
            owner.context.startActivity(intent);
        } else if (id == 2) {
            Intent intent = new Intent(owner.context, PostDetailActivity.class);
            intent.putExtra("postId", postId);
            owner.context.startActivity(intent);
        }
        // Returns false for every item, including ids outside 0 to 2, which do nothing.
        return false;
    }
}
