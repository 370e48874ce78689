/*
 * Failure callback for saving a new book to the database: it closes the progress dialog, writes
 * the exception message to the debug log, and toasts it after the prefix "failed to save to DB ".
 */
package app.admin.callbacks;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final PdfAddActivity activity;

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        // The log tag string begins with a space, so a log filter must include that space to match
        // it.
        Log.d(" ADD_PDF_TAG", "onFailure: failed to save to DB" + e.getMessage());
        Toast.makeText(activity, new StringBuilder("failed to save to DB ").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public PdfAddFailureListener(PdfAddActivity activity) {
        this.activity = activity;
    }
}
