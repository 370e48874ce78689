package app.admin.callbacks;

import android.widget.Toast;

/**
 * Failure handler reaching the activity through AddAnnouncementImageUploadCallback. It dismisses
 * progress and shows the message.
 */
public class AddAnnouncementRetryFailureListener implements e6.e_2 {
    public final AddAnnouncementImageUploadCallback holder;

    public AddAnnouncementRetryFailureListener(AddAnnouncementImageUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a(Exception e) {
        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
