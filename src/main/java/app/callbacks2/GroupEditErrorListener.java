package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

public class GroupEditErrorListener implements e6.e_2 {
    public final GroupEditActivity activity;

    public GroupEditErrorListener(GroupEditActivity groupEditActivity) {
        this.activity = groupEditActivity;
    }

    @Override
    public void a(Exception e) {
        this.activity.progressDialog.dismiss();
        Toast.makeText(this.activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
