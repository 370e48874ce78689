/*
 * Failure callback for the announcement screen's Play services tasks: it closes the activity's
 * progress dialog and toasts the exception message, which shows as "null" when the exception
 * carries none.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementDismissFailureListener implements OnFailureListener {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementDismissFailureListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
