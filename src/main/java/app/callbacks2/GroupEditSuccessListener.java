/*
 * Success callback for a group info update in GroupEditActivity; it ignores the task result,
 * dismisses the progress dialog and confirms with a toast.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final GroupEditActivity activity;

    public GroupEditSuccessListener(GroupEditActivity groupEditActivity) {
        this.activity = groupEditActivity;
    }

    @Override
    public void onSuccess(Object o) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Group info updated...", Toast.LENGTH_SHORT).show();
    }
}
