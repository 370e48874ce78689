package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import y8.a_2;
import y8.b_2;
import y8.p_2;

public class CreatedByListener implements p_2 {
    public final GroupInfoActivity activity;
    public final String date;

    public CreatedByListener(GroupInfoActivity activity, String date) {
        this.activity = activity;
        this.date = date;
    }

    @Override
    public void b(a_2 snapshot) {
        for (a_2 ds : snapshot.c()) {
            String name = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder().append(""));
            activity.createdByView.setText("Created By " + name + " on " + date);
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
