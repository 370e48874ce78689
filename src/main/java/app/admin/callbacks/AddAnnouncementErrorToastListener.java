/*
 * Failure callback for an announcement task: it closes the activity's progress dialog and shows
 * the exception message as a short toast.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementErrorToastListener implements OnFailureListener {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementErrorToastListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // Appending getMessage() to a StringBuilder turns a null message into the text "null", so
        // Toast always receives a non-null string.
        Toast.makeText(activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
