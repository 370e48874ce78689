/*
 * After a group is deleted, toasts a confirmation, opens the dashboard and finishes the group info
 * activity. Back navigation therefore leaves the group info screen behind and shows the dashboard.
 */
package app.callbacks2;

import android.content.Intent;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

public class GroupDeleteSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Void> {
    public final GroupInfoActivity activity;

    public GroupDeleteSuccessListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Void unused) {
        //group deleted
        Toast.makeText(activity, "Group successfully deleted...", Toast.LENGTH_SHORT).show();
        //start dashboard
        activity.startActivity(new Intent(activity, DashBoardActivity.class));
        activity.finish();
    }
}
