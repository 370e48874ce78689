package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

public class CreateGroupErrorListener implements e6.e_2 {
    public final CreateGroupActivity activity;

    public CreateGroupErrorListener(CreateGroupActivity createGroupActivity) {
        this.activity = createGroupActivity;
    }

    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, " " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
