/*
 * Failure callback for group creation in CreateGroupActivity: it closes the activity's progress
 * dialog and toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

public class CreateGroupErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final CreateGroupActivity activity;

    public CreateGroupErrorListener(CreateGroupActivity createGroupActivity) {
        this.activity = createGroupActivity;
    }

    @Override
    public void onFailure(Exception e) {
        // progressDialog must already exist, because it is dismissed before the toast.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, " " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
