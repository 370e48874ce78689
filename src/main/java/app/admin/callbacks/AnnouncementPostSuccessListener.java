/*
 * Runs when an announcement post is written successfully: it closes the progress dialog, confirms
 * with a toast, empties the title, description and image on the form, clears the chosen image URI,
 * and then asks the activity to send a notification about the post. The post id, title and
 * description are captured at construction.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AnnouncementPostSuccessListener implements OnSuccessListener {
    public final AddAnnouncementActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    @Override
    public void onSuccess(Object result) {
        Void aVoid = (Void) result;
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Post published", Toast.LENGTH_SHORT).show();
        activity.titleEditText.setText("");
        activity.descriptionEditText.setText("");
        activity.postImageView.setImageURI(null);
        activity.imageUri = null;
        // The notification body is the title and description joined by a newline: for example
        // "Exam" and "Room 4" give "Exam\nRoom 4". The last two arguments are fixed strings passed
        // unchanged.
        AddAnnouncementActivity.prepareNotification(activity, new StringBuilder("").append(postId).toString(), "New Announcement is Posted Check Now !", new StringBuilder("").append(title).append("\n").append(description).toString(), "AnnouncementNotification", "POST_ANNOUNCEMENT");
    }

    public AnnouncementPostSuccessListener(AddAnnouncementActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }
}
