package app.callbacks2;

import android.widget.Toast;

import e6.f_2;

public class GroupUpdateSuccessListener implements f_2 {

    public final GroupUpdateStep groupUpdateStep;

    public GroupUpdateSuccessListener(GroupUpdateStep groupUpdateStep) {
        this.groupUpdateStep = groupUpdateStep;
    }

    @Override
    public void b(Object o) {
        //updated
        groupUpdateStep.groupEditActivity.progressDialog.dismiss();
        // Runs after the "Groups" write from GroupUpdateStep. It closes the edit dialog and
        // confirms with a toast.
        Toast.makeText(groupUpdateStep.groupEditActivity, "Group info updated...", Toast.LENGTH_SHORT).show();
    }
}
