/*
 * Handles a post's menu: id 0 deletes the post, id 1 opens it for editing in AddPostActivity, and
 * id 2 opens PostDetailActivity. Deletion creates a progress dialog here and passes it on to the
 * completion listeners. The path depends on whether the post has an image.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.feed.DeleteQueryFactory;
import app.feed.ProgressTaskFactory;

import com.google.android.gms.tasks.Task;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.concurrent.Executor;

public class PostMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final PostAdapter fragment;
    private final String postId;
    /**
     * Image location of the post, or the literal "noImage", which selects the deletion path.
     */
    private final String imageUrl;

    public PostMenuListener(PostAdapter fragment, String postId, String imageUrl) {
        this.fragment = fragment;
        this.postId = postId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item2) {
        //handle item clicks
        switch (item2.getItemId()) {
            case 0: {
                // delete the post; posts with an image go through the image task first
                if (imageUrl.equals("noImage")) {
                    ProgressDialog dialog = new ProgressDialog(fragment.context);
                    // With no image, the query matches the Posts entries whose pId equals postId
                    // and passes them to ChildDeleteCompleteListener together with the dialog.
                    DeleteQueryFactory.createDeleteQuery(dialog, "Deleting ...", "Posts", "pId", postId)
                            .addListenerForSingleValueEvent(new ChildDeleteCompleteListener(fragment, dialog));
                } else {
                    ProgressDialog dialog = new ProgressDialog(fragment.context);
                    // With an image, the image task runs first; its success goes to
                    // ImageDeleteSuccessListener with the post id and dialog, and its failure goes
                    // to ProgressDismissErrorListener.
                    Task task = ProgressTaskFactory.createTask(dialog, "Deleting ...", imageUrl);
                    ImageDeleteSuccessListener successListener = new ImageDeleteSuccessListener(fragment, postId, dialog);
                    task.addOnSuccessListener(successListener);
                    task.addOnFailureListener(new ProgressDismissErrorListener(fragment, dialog));
                }
                break;
            }
            case 1:
                //start AddPostActivity with key "editPost" and the id of the post clicked
                Intent intent = new Intent(fragment.context, AddPostActivity.class);
                // AddPostActivity receives the key "editPost" plus editPostId naming the post to
                // load.
                intent.putExtra("key", "editPost");
                intent.putExtra("editPostId", postId);
                fragment.context.startActivity(intent);
                break;
            case 2:
                //start PostDetailsActivity with key "postId" and the id of the post clicked
                Intent intent1 = new Intent(fragment.context, PostDetailActivity.class);
                intent1.putExtra("postId", postId);
                fragment.context.startActivity(intent1);
                break;
        }

        // Ids other than 0 to 2 match no case and do nothing; returning false leaves the click
        // unconsumed.
        return false;
    }
}
