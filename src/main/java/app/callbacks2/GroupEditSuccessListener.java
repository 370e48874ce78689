package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditSuccessListener implements e6.f_2 {
    public final GroupEditActivity activity;

    public GroupEditSuccessListener(GroupEditActivity groupEditActivity) {
        this.activity = groupEditActivity;
    }

    @Override
    public void b(Object o) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "Group info updated...", Toast.LENGTH_SHORT).show();
    }
}
