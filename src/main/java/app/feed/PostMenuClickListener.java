/*
 * Handles a request row's popup menu: item 0 deletes the request and item 1 opens it for editing.
 * Deleting a request without an image runs one BookRequests query by pId and hands it to
 * DeleteRequestListener. Deleting a request with an image deletes the storage file first, and only
 * on success deletes the record through DeleteSuccessListener and DeleteRecordListener. Each
 * delete path makes its own ProgressDialog, which the listeners that later dismiss it share.
 */
package app.feed;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

import java.util.concurrent.Executor;
import com.google.android.gms.tasks.Task;

public class PostMenuClickListener implements PopupMenu.OnMenuItemClickListener {

    public final RequestsAdapter owner;

    public final String requestId;
    public final String imageUrl;
    public final String hisUid;
    public final String hisName;
    public final String hisEmail;
    public final String hisDp;

    public PostMenuClickListener(RequestsAdapter owner, String requestId, String imageUrl, String hisUid, String hisName, String hisEmail, String hisDp) {
        this.owner = owner;
        this.requestId = requestId;
        this.imageUrl = imageUrl;
        this.hisUid = hisUid;
        this.hisName = hisName;
        this.hisEmail = hisEmail;
        this.hisDp = hisDp;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            if (imageUrl.equals("noImage")) {
                // No stored image: only remove the database entry
                ProgressDialog dialog = new ProgressDialog(owner.context);
                DeleteQueryFactory.createDeleteQuery(dialog, "Deleting ...", "BookRequests", "pId", requestId)
                        .addListenerForSingleValueEvent(new DeleteRequestListener(owner, dialog));
            } else {
                // Remove the stored image first, then the database entry
                ProgressDialog dialog = new ProgressDialog(owner.context);
                // The storage task comes first, so a failed file delete leaves the record in place
                // and DeleteFailureListener reports the error.
                Task task = ProgressTaskFactory.createTask(dialog, "Deleting ...", imageUrl);
                DeleteSuccessListener successListener = new DeleteSuccessListener(owner, requestId, dialog);
                task.addOnSuccessListener(successListener);
                task.addOnFailureListener(new DeleteFailureListener(owner, dialog));
            }
        } else if (id == 1) {
            // In edit mode, the "key" extra "editPost", together with requestId and the poster's
            // details, opens AddRequestBookActivity on the existing request.
            Intent intent = new Intent(owner.context, AddRequestBookActivity.class);
            intent.putExtra("requestId", requestId);
            intent.putExtra("key", "editPost");
            intent.putExtra("hisUid", hisUid);
            intent.putExtra("hisName", hisName);
            intent.putExtra("hisEmail", hisEmail);
            intent.putExtra("hisDp", hisDp);
            owner.context.startActivity(intent);
        }
        // Returning false reports the click to PopupMenu as not consumed.
        return false;
    }
}
