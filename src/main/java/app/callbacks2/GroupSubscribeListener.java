package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

/**
 * Reports the result of a subscribe; the switch label changes only when task.s() is true, and a
 * toast appears either way.
 */
public class GroupSubscribeListener implements e6.d_2<Void> {
    public final GroupInfoActivity activity;

    public GroupSubscribeListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e6.i_2<Void> task) {
        String msg = task.s() ? "You will receive notification messages from this group" : "Subscription failed";
        if (task.s()) {
            activity.notifSwitch.setText("Mute Notifications");
        }
        Toast.makeText(activity, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
