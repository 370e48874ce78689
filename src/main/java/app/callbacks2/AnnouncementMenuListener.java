/*
 * Handles the announcement detail popup menu: item id 0 deletes the announcement and item id 1
 * opens AddAnnouncementActivity to edit it. Deletion depends on imageUrl. With the "noImage"
 * marker, the database entries are queried and handed to AnnouncementDeleteListener2. Otherwise
 * the storage image is deleted first: AnnouncementDeleteChainListener then removes the entries,
 * and AnnouncementDeleteFailureListener reports a failed image delete. The activity's imageUrl and
 * announcementId must be set before a click.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

public class AnnouncementMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final AnnouncementDetailActivity activity;

    public AnnouncementMenuListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == 0) {
            // imageUrl must be non-null here, because equals is called on it.
            if (activity.imageUrl.equals("noImage")) {
                // post with text only
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Deleting ...");
                FirebaseQueryHelper
                        .buildQuery("PostsAnnouncement", "pId")
                        .equalTo(activity.announcementId)
                        .addListenerForSingleValueEvent(new AnnouncementDeleteListener2(activity, progressDialog));
            } else {
                // post with image
                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Deleting ...");
                // delete image using reference
                Task<Void> deleteTask = FirebaseStorage.getInstance().getReferenceFromUrl(activity.imageUrl).delete();
                AnnouncementDeleteChainListener successListener = new AnnouncementDeleteChainListener(activity, progressDialog);
                deleteTask.addOnSuccessListener(successListener);
                deleteTask.addOnFailureListener(new AnnouncementDeleteFailureListener(activity, progressDialog));
            }
        }
        if (id == 1) {
            Intent intent = new Intent(activity, AddAnnouncementActivity.class);
            // The extras pass the edit marker and the id of this announcement to the opened
            // activity.
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", activity.announcementId);
            activity.startActivity(intent);

        }

        // Returns false for every item, including the ones handled above.
        return false;
    }
}
