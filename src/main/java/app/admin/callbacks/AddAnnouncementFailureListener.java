package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementFailureListener implements e6.e_2 {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementFailureListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
