/*
 * Reports the result of unsubscribing from the group's notification topic. On success it relabels
 * the switch to "Allow Group Notifications"; in either case it toasts a success or failure
 * message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

public class GroupUnsubscribeListener implements OnCompleteListener<Void> {
    public final GroupInfoActivity activity;

    public GroupUnsubscribeListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = task.isSuccessful() ? "You will not receive post notifications" : "Unsubscription failed";
        if (task.isSuccessful()) {
            activity.notifSwitch.setText("Allow Group Notifications");
        }
        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
