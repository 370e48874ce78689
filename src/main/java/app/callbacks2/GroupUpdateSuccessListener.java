/*
 * Success callback for the group-info update. It closes the edit activity's progress dialog,
 * reached through GroupUpdateStep, and shows a "Group info updated..." toast.
 */
package app.callbacks2;

import android.widget.Toast;


public class GroupUpdateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {

    public final GroupUpdateStep groupUpdateStep;

    public GroupUpdateSuccessListener(GroupUpdateStep groupUpdateStep) {
        this.groupUpdateStep = groupUpdateStep;
    }

    @Override
    public void onSuccess(Object o) {
        //updated
        groupUpdateStep.groupEditActivity.progressDialog.dismiss();
        // The task result is ignored; reaching this listener is the only signal that the write
        // succeeded.
        Toast.makeText(groupUpdateStep.groupEditActivity, "Group info updated...", Toast.LENGTH_SHORT).show();
    }
}
