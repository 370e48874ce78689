/*
 * Failure callback for the database update that follows an image upload, reaching the announcement
 * activity through two holder hops (holder.holder.activity) to close its progress dialog and toast
 * the exception message.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

public class AddAnnouncementNestedFailureListener implements OnFailureListener {
    public final AddAnnouncementNestedUploadListener holder;

    public AddAnnouncementNestedFailureListener(AddAnnouncementNestedUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.holder.activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
