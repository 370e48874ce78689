package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementFailureListener2 implements e6.e_2 {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementFailureListener2(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        // Dismisses progress first. The "" prefix turns a null message into the text "null"
        // instead of passing null.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
