/*
 * Success callback for announcement writes made directly from the activity: once the task succeeds
 * it closes the activity's progress dialog and shows an "Updated..." toast.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementSuccessListener implements OnSuccessListener {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementSuccessListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Updated...", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }
}
