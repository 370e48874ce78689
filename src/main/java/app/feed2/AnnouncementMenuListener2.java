/*
 * Handles the popup menu of an announcement row and chooses the action by item id. Id 0 deletes
 * the announcement. Without an image, it queries PostsAnnouncement for the matching pId and
 * DeleteCompleteListener handles the result. With an image, it starts the task built from the
 * image URL, and AnnouncementDeleteCallback or DeleteFailureListener2 continues. Ids 1 and 2 open
 * the edit and detail screens for the same post id.
 */
package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.gms.tasks.Task;

import app.feed.DeleteQueryFactory;
import app.feed.ProgressTaskFactory;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

/**
 * The menu of an announcement row: 0 deletes it (its stored image first, if any), 1 opens it in
 * AddAnnouncementActivity for editing and 2 opens its detail screen.
 */
public class AnnouncementMenuListener2 implements PopupMenu.OnMenuItemClickListener {
    public final AnnouncementAdapter owner;
    public final String postId;
    public final String imageUrl;

    public AnnouncementMenuListener2(AnnouncementAdapter owner, String postId, String imageUrl) {
        this.owner = owner;
        this.postId = postId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // One dialog per delete, handed to the query or task factory with its message and to
            // the listeners that receive it.
            ProgressDialog progressDialog = new ProgressDialog(owner.context);
            // The literal "noImage" marks an announcement with no picture; imageUrl must not be
            // null here.
            if (imageUrl.equals("noImage")) {
                DeleteQueryFactory.createDeleteQuery(progressDialog, "Deleting ...", "PostsAnnouncement", "pId", postId)
                        .addListenerForSingleValueEvent(new DeleteCompleteListener(owner, progressDialog));
            } else {
                Task task = ProgressTaskFactory.createTask(progressDialog, "Deleting ...", imageUrl);
                task.addOnSuccessListener(new AnnouncementDeleteCallback(owner, postId, progressDialog));
                task.addOnFailureListener(new DeleteFailureListener2(owner));
            }
        } else if (id == 1) {
            Intent intent = new Intent(owner.context, AddAnnouncementActivity.class);
            // The edit screen gets the id as editPostId, with key "editPost"; the detail screen
            // under id 2 gets it as announcementId.
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", postId);
            owner.context.startActivity(intent);
        } else if (id == 2) {
            Intent intent = new Intent(owner.context, AnnouncementDetailActivity.class);
            intent.putExtra("announcementId", postId);
            owner.context.startActivity(intent);
        }
        // Returning false leaves the click unconsumed; any other id does nothing.
        return false;
    }
}
