/*
 * Handles the popup menu of a book request row and chooses the action by item id. Id 0 deletes the
 * request. Without an image, it queries BookRequests for the entry whose pId matches and
 * DeleteRequestListener removes it. With an image, it starts the task built from the image URL,
 * and DeleteSuccessListener or DeleteFailureListener continues with the same dialog. Id 1 opens
 * the request for editing.
 */
package app.feed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.tasks.Task;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

/**
 * The menu of a book request row: 0 deletes the request (its stored image first, if any) and 1
 * opens it in AddRequestBookActivity to set its status.
 */
public class PostMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final RequestsAdapter owner;
    public final String requestId;
    public final String title;
    public final String authorId;
    public final String imageUrl;
    public final String description;
    public final String time;

    public PostMenuItemListener(RequestsAdapter owner, String requestId, String title, String authorId, String imageUrl, String description, String time) {
        this.owner = owner;
        this.requestId = requestId;
        this.title = title;
        this.authorId = authorId;
        this.imageUrl = imageUrl;
        this.description = description;
        this.time = time;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // One dialog per delete: it goes to the factory with its message and to every outcome
            // listener, so whichever runs can close it.
            ProgressDialog dialog = new ProgressDialog(owner.context);
            // The literal "noImage" marks a request without a picture; imageUrl must not be null
            // here.
            if (imageUrl.equals("noImage")) {
                DeleteQueryFactory.createDeleteQuery(dialog, "Deleting ...", "BookRequests", "pId", requestId)
                        .addListenerForSingleValueEvent(new DeleteRequestListener(owner, dialog));
            } else {
                Task task = ProgressTaskFactory.createTask(dialog, "Deleting ...", imageUrl);
                task.addOnSuccessListener(new DeleteSuccessListener(owner, requestId, dialog));
                task.addOnFailureListener(new DeleteFailureListener(owner, dialog));
            }
        } else if (id == 1) {
            Intent intent = new Intent(owner.context, AddRequestBookActivity.class);
            intent.putExtra("requestId", requestId);
            intent.putExtra("key", "editPost");
            intent.putExtra("hisUid", authorId);
            owner.context.startActivity(intent);
        }
        // Returning false leaves the click unconsumed; any id other than 0 or 1 does nothing.
        return false;
    }
}
