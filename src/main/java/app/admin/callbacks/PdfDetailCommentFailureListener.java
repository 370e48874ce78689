/*
 * Failure callback for the comment write on the PDF detail screen: it closes the progress dialog
 * and toasts "failed to add comments due to" followed by the exception message.
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

public class PdfDetailCommentFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final PdfDetailAdminActivity activity;

    public PdfDetailCommentFailureListener(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "failed to add comments due to " + "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
