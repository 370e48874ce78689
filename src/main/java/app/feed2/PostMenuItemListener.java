/*
 * Handles a post's popup menu by item id: 0 deletes, 1 opens AddPostActivity in edit mode and 2
 * opens PostDetailActivity. Deletion takes one of two paths depending on imageUrl. A post marked
 * "noImage" goes to a single-value query that DeleteQueryFactory builds over Posts matched on pId,
 * handled by DeleteFavoritesListener. Otherwise ProgressTaskFactory starts a task for the image
 * url; success continues in DeletePostSuccessListener, and failure dismisses the dialog through
 * DeleteFailureListener. Each path creates its own ProgressDialog and passes it to its handlers.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.util.concurrent.Executor;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import app.feed.DeleteQueryFactory;
import app.feed.ProgressTaskFactory;
import com.google.android.gms.tasks.Task;

public class PostMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final PostAdapter2 owner;
    public final String postId;
    public final String imageUrl;

    public PostMenuItemListener(PostAdapter2 owner, final String postId, final String imageUrl) {
        this.owner = owner;
        this.postId = postId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // These ids are the ones given when the menu items were added. Any other id falls through
        // and does nothing.
        if(id==0){

            //delete is clicked
            if(imageUrl.equals("noImage")) {
                //post without image
                ProgressDialog progressDialog = new ProgressDialog(owner.context);
                DeleteQueryFactory.createDeleteQuery(progressDialog, "Deleting ...", "Posts", "pId", postId)
                        .addListenerForSingleValueEvent(new DeleteFavoritesListener(owner, progressDialog));
            } else {
                //post with image
                ProgressDialog progressDialog = new ProgressDialog(owner.context);
                Task task = ProgressTaskFactory.createTask(progressDialog, "Deleting ...",
                        imageUrl);
                task.addOnSuccessListener(new DeletePostSuccessListener(owner, postId, progressDialog));
                task.addOnFailureListener(new DeleteFailureListener(owner, progressDialog));

            }

        }else if(id==1){
            //edit is clicked
            //start addpostactivity with key "editPost" and editPostId
            Intent intent = new Intent(owner.context, AddPostActivity.class);
            // The "editPost" key is sent together with the id of the post to edit.
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", postId);
            owner.context.startActivity(intent);

        }
        else if(id==2){
            Intent intent = new Intent(owner.context, PostDetailActivity.class);
            intent.putExtra("postId", postId);
            owner.context.startActivity(intent);
        }
        // Returning false reports the event as not consumed to the menu, even after it has been
        // handled.
        return false;
    }
}
