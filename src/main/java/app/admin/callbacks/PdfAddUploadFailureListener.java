/*
 * Failure callback for the PDF upload that shows the exception message after the text "Pdf upload
 * failed due to" in a short toast.
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddUploadFailureListener implements com.google.android.gms.tasks.OnFailureListener {


    public final PdfAddActivity activity;

    public PdfAddUploadFailureListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Toast.makeText(activity, "Pdf upload failed due to " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
