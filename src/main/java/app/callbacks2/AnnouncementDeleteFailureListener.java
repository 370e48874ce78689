package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementDeleteFailureListener implements e6.e_2 {
    public final AnnouncementDetailActivity activity;
    public final ProgressDialog dialog;

    public AnnouncementDeleteFailureListener(AnnouncementDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Handles a failed image deletion; the record query never runs, so the announcement stays in
     * the database.
     */
    @Override
    public void a(Exception exception) {
        //can't  delete
        dialog.dismiss();
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(exception.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
