/*
 * Success callback for the comment write on the PDF detail screen; it closes the progress dialog
 * opened before the write and toasts "Comment Added".
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

public class PdfDetailCommentSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final PdfDetailAdminActivity activity;

    public PdfDetailCommentSuccessListener(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Comment Added", Toast.LENGTH_SHORT).show();

    }
}
