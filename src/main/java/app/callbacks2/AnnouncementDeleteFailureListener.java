/*
 * Failure branch of deleting an announcement's image: closes the progress dialog and shows the
 * exception's message as a toast. Because the chain listener only runs on success, the database
 * entry is not touched on this path.
 */
package app.callbacks2;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementDeleteFailureListener implements OnFailureListener {
    public final AnnouncementDetailActivity activity;
    public final ProgressDialog dialog;

    public AnnouncementDeleteFailureListener(AnnouncementDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(Exception exception) {
        //can't  delete
        dialog.dismiss();
        Toast.makeText(activity, new StringBuilder("").append(exception.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }
}
