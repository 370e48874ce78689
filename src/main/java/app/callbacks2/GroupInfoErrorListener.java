/*
 * Shows a failed task's exception message as a short toast on the group info screen. The "" +
 * prefix turns a null message into the text null.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class GroupInfoErrorListener implements OnFailureListener {
    public final GroupInfoActivity groupInfoActivity;

    public GroupInfoErrorListener(GroupInfoActivity groupInfoActivity) {
        this.groupInfoActivity = groupInfoActivity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(groupInfoActivity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
