/*
 * Failure callback for group info tasks: shows the exception message as a short toast, or "null"
 * when it has none, and leaves every view unchanged.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

public class GroupInfoFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final GroupInfoActivity activity;

    public GroupInfoFailureListener(GroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();

    }
}
