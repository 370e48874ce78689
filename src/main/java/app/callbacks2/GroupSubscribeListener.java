/*
 * Reports the result of subscribing to the group's notification topic. On success it relabels the
 * switch to "Mute Notifications"; in either case it toasts a success or failure message.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

public class GroupSubscribeListener implements OnCompleteListener<Void> {
    public final GroupInfoActivity activity;

    public GroupSubscribeListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        String msg = task.isSuccessful() ? "You will receive notification messages from this group" : "Subscription failed";
        if (task.isSuccessful()) {
            activity.notifSwitch.setText("Mute Notifications");
        }
        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
