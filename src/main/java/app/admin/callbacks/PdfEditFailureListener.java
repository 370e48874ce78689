/*
 * Failure callback for updating a book: it logs "onFailure: failed to update due to" plus the
 * exception message under BOOK_EDIT_TAG, closes the progress dialog and toasts the message. A null
 * message appears as the text "null" in both places.
 */
package app.admin.callbacks;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final PdfEditActivity activity;

    @Override
    public void onFailure(Exception e) {
        Log.d("BOOK_EDIT_TAG", new StringBuilder("onFailure: failed to update due to ").append(e.getMessage()).toString());
        activity.progressDialog.dismiss();
        Toast.makeText(activity, new StringBuilder("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public PdfEditFailureListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
