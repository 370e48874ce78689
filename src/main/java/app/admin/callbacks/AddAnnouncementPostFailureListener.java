/*
 * Failure callback for the post-keyed announcement update, reaching the activity through its
 * AddAnnouncementPostUploadListener holder to close the progress dialog and toast the exception
 * message.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

public class AddAnnouncementPostFailureListener implements OnFailureListener {
    public final AddAnnouncementPostUploadListener holder;

    public AddAnnouncementPostFailureListener(AddAnnouncementPostUploadListener holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
