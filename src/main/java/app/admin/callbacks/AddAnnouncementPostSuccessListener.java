/*
 * Success callback for the post-keyed announcement update: via the holder's activity it closes the
 * progress dialog and shows an "Updated..." toast after the database write completes.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

public class AddAnnouncementPostSuccessListener implements OnSuccessListener {
    public final AddAnnouncementPostUploadListener holder;

    public AddAnnouncementPostSuccessListener(AddAnnouncementPostUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {

        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, "Updated...", Toast.LENGTH_SHORT).show();
        holder.activity.progressDialog.dismiss();
    }
}
