/*
 * Failure callback for adding an announcement comment: it closes the progress dialog and shows the
 * exception's message in a short toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementFailureListener implements OnFailureListener {
    private final AnnouncementDetailActivity activity;

    public AnnouncementFailureListener(AnnouncementDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // Prefixing an empty string turns a null message into the text "null" instead of passing
        // null to the toast.
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
