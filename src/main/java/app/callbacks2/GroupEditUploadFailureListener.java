/*
 * Failure callback for a group edit upload. It closes the edit screen's progress dialog and toasts
 * the exception message, with a null message shown as "null".
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditUploadFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    public final GroupEditActivity groupEditActivity;

    public GroupEditUploadFailureListener(GroupEditActivity groupEditActivity) {
        this.groupEditActivity = groupEditActivity;
    }

    @Override
    public void onFailure(Exception e) {
        groupEditActivity.progressDialog.dismiss();
        // The toast uses the activity as its context, so it shows on the edit screen that started
        // the upload.
        Toast.makeText(groupEditActivity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
