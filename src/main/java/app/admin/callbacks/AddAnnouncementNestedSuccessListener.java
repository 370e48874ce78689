/*
 * Success callback for the announcement database update made after an image upload: through
 * holder.holder.activity it closes the progress dialog and shows an "Updated..." toast once the
 * merge has been written.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

public class AddAnnouncementNestedSuccessListener implements OnSuccessListener {
    public final AddAnnouncementNestedUploadListener holder;

    public AddAnnouncementNestedSuccessListener(AddAnnouncementNestedUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        holder.holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.holder.activity, "Updated...", Toast.LENGTH_SHORT).show();
        holder.holder.activity.progressDialog.dismiss();

    }
}
