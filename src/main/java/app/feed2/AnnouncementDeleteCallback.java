package app.feed2;

import android.app.ProgressDialog;

import app.helpers.DatabaseQueryHelper;

/**
 * Called with the result of an earlier task. Only then are the PostsAnnouncement entries whose pId
 * equals postId looked up and deleted.
 */
public class AnnouncementDeleteCallback implements e6.f_2 {
    public final AnnouncementAdapter owner;

    public final String postId;

    public final ProgressDialog progressDialog;

    public AnnouncementDeleteCallback(AnnouncementAdapter owner, String postId, ProgressDialog progressDialog) {
        this.owner = owner;
        this.postId = postId;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(Object result) {
        Void unused = (Void) result;
        // look up the announcement entries by id, then delete them
        DatabaseQueryHelper.query("PostsAnnouncement", "pId")
                .c(postId)
                .b(new AnnouncementDeleteListener(this));
    }
}
