/*
 * Failure callback for a group edit in GroupEditActivity: it dismisses the activity's progress
 * dialog, then toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final GroupEditActivity activity;

    public GroupEditErrorListener(GroupEditActivity groupEditActivity) {
        this.activity = groupEditActivity;
    }

    @Override
    public void onFailure(Exception e) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
