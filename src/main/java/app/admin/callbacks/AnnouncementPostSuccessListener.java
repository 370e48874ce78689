package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AnnouncementPostSuccessListener implements e6.f_2 {
    /**
     * Keeps the post id, title and description so the notification can be built once the write
     * succeeds.
     */
    public final AddAnnouncementActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    @Override
    public void b(Object result) {
        Void aVoid = (Void) result;
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Post published", Toast.LENGTH_SHORT).show();
        activity.titleEditText.setText("");
        activity.descriptionEditText.setText("");
        activity.postImageView.setImageURI(null);
        activity.imageUri = null;
        AddAnnouncementActivity.prepareNotification(activity, android.support.v4.media.a_2.a("").append(postId).toString(), "New Announcement is Posted Check Now !", android.support.v4.media.a_2.a("").append(title).append("\n").append(description).toString(), "AnnouncementNotification", "POST_ANNOUNCEMENT");
    }

    public AnnouncementPostSuccessListener(AddAnnouncementActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }
}
