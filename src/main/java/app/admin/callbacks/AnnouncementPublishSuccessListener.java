/*
 * Success callback for the announcement database write started by AnnouncementUploadListener: it
 * reads the activity, post id, title and description from that listener, resets the form and the
 * held image URI, and triggers the announcement notification. It matches
 * AnnouncementPostSuccessListener step for step and differs only in where the values come from.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AnnouncementPublishSuccessListener implements OnSuccessListener {
    public final AnnouncementUploadListener _listener;

    @Override
    public void onSuccess(Object result) {
        Void aVoid = (Void) result;
        _listener.activity.progressDialog.dismiss();
        Toast.makeText(_listener.activity, "Post published", Toast.LENGTH_SHORT).show();
        _listener.activity.titleEditText.setText("");
        _listener.activity.descriptionEditText.setText("");
        _listener.activity.postImageView.setImageURI(null);
        // Setting imageUri to null drops the picture the activity was holding for this post.
        _listener.activity.imageUri = null;
        AddAnnouncementActivity.prepareNotification(_listener.activity, new StringBuilder("").append(_listener.postId).toString(), "New Announcement is Posted Check Now !", new StringBuilder("").append(_listener.title).append("\n").append(_listener.description).toString(), "AnnouncementNotification", "POST_ANNOUNCEMENT");
    }

    public AnnouncementPublishSuccessListener(AnnouncementUploadListener _listener) {
        this._listener = _listener;
    }
}
