/*
 * Closes the PDF detail screen's progress dialog when adding a comment fails, then shows a toast
 * reading "failed to add comments due to" followed by the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

import com.google.android.gms.tasks.OnFailureListener;

public class PdfCommentFailureListener implements OnFailureListener {
    public final PdfDetailUserActivity pdfActivity;

    public PdfCommentFailureListener(PdfDetailUserActivity pdfActivity) {
        this.pdfActivity = pdfActivity;
    }

    @Override
    public void onFailure(Exception e) {
        pdfActivity.progressDialog.dismiss();
        Toast.makeText(pdfActivity, "failed to add comments due to " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
