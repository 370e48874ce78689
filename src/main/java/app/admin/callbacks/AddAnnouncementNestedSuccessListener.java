package app.admin.callbacks;

import android.widget.Toast;

/**
 * Reaches the activity through two holders. The dialog is dismissed around the toast.
 */
public class AddAnnouncementNestedSuccessListener implements e6.f_2 {
    public final AddAnnouncementNestedUploadListener holder;

    public AddAnnouncementNestedSuccessListener(AddAnnouncementNestedUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object result) {
        holder.holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.holder.activity, "Updated...", Toast.LENGTH_SHORT).show();
        holder.holder.activity.progressDialog.dismiss();

    }
}
