/*
 * Failure callback for the group-update chain. It reaches the edit activity through the
 * GroupUpdateStep, closes its progress dialog and toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;


public class GroupUpdateFailureListener implements com.google.android.gms.tasks.OnFailureListener {

    /**
     * The step is used both by the database update and for a failed download-URL lookup.
     */
    public final GroupUpdateStep groupUpdateStep;

    public GroupUpdateFailureListener(GroupUpdateStep groupUpdateStep) {
        this.groupUpdateStep = groupUpdateStep;
    }

    @Override
    public void onFailure(Exception e) {
        groupUpdateStep.groupEditActivity.progressDialog.dismiss();
        Toast.makeText(groupUpdateStep.groupEditActivity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
