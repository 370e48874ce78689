/*
 * Play services failure callback for the announcement screen; it hides the activity's progress
 * dialog, then toasts the exception message, prefixed with an empty string so a missing message
 * prints as "null".
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementFailureListener2 implements OnFailureListener {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementFailureListener2(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
