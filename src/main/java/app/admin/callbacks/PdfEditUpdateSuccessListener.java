package app.admin.callbacks;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditUpdateSuccessListener implements e6.f_2 {
    public final PdfEditActivity activity;

    @Override
    public void b(Object result) {
        Void aVoid = (Void) result;
        Log.d("BOOK_EDIT_TAG", "onSuccess: book updated");
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Book info updated", Toast.LENGTH_SHORT).show();
    }

    public PdfEditUpdateSuccessListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
