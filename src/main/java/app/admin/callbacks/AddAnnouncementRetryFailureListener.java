/*
 * Failure callback that reaches the announcement activity through an
 * AnnouncementImageUploadCallback holder, closing its progress dialog and toasting the exception
 * message so the user sees why the step stopped.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

public class AddAnnouncementRetryFailureListener implements OnFailureListener {
    public final AnnouncementImageUploadCallback holder;

    public AddAnnouncementRetryFailureListener(AnnouncementImageUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onFailure(Exception e) {
        holder.activity.progressDialog.dismiss();
        Toast.makeText(holder.activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
