package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

public class GroupInfoFailureListener implements e6.e_2 {
    public final GroupInfoActivity activity;

    public GroupInfoFailureListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the exception message in a toast and changes nothing else on the activity.
     */
    @Override
    public void a(Exception e) {
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();

    }
}
