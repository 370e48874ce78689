package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementSuccessListener implements e6.f_2 {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementSuccessListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Updated...", Toast.LENGTH_SHORT).show();
        activity.progressDialog.dismiss();
    }
}
