/*
 * After the leave-group task succeeds, confirms with a toast, opens DashBoardActivity,
 * unsubscribes from the group's messaging topic through GroupInfoActivity, and finishes the info
 * screen so back navigation does not return to the group just left.
 */
package app.callbacks2;

import android.content.Intent;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

/**
 * 🔁 onSuccess handler in GroupInfoActivity.
 */
public class GroupLeaveSuccessListener implements OnSuccessListener {

    public final GroupInfoActivity activity;

    public GroupLeaveSuccessListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object aVoid) {
        Toast.makeText(activity, "Group left successfully...", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(activity, DashBoardActivity.class);
        activity.startActivity(intent);
        GroupInfoActivity.unsubscribeFromGroupTopic(activity);
        activity.finish();
    }
}
