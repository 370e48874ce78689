/*
 * Second step in deleting an announcement: once an earlier task succeeds, PostsAnnouncement
 * entries whose pId equals postId are queried once. The results go to AnnouncementDeleteListener,
 * which removes them and closes the progress dialog held here.
 */
package app.feed2;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import app.callbacks2.FirebaseQueryHelper;

public class AnnouncementDeleteCallback implements OnSuccessListener {
    public final AnnouncementAdapter owner;

    public final String postId;

    public final ProgressDialog progressDialog;

    public AnnouncementDeleteCallback(AnnouncementAdapter owner, String postId, ProgressDialog progressDialog) {
        this.owner = owner;
        this.postId = postId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(Object result) {
        // The success result carries no value and is only cast; the query uses postId alone.
        Void unused = (Void) result;
        // look up the announcement entries by id, then delete them
        FirebaseQueryHelper.buildQuery("PostsAnnouncement", "pId")
                .equalTo(postId)
                .addListenerForSingleValueEvent(new AnnouncementDeleteListener(this));
    }
}
