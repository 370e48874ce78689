/*
 * Success callback for updating a book: it logs the update under BOOK_EDIT_TAG, closes the
 * progress dialog and toasts "Book info updated". The form stays filled, unlike the add flows,
 * which empty their inputs.
 */
package app.admin.callbacks;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditUpdateSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final PdfEditActivity activity;

    @Override
    public void onSuccess(Object result) {
        Void aVoid = (Void) result;
        Log.d("BOOK_EDIT_TAG", "onSuccess: book updated");
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Book info updated", Toast.LENGTH_SHORT).show();
    }

    public PdfEditUpdateSuccessListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
