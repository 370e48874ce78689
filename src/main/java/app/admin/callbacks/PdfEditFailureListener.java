package app.admin.callbacks;

import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditFailureListener implements e6.e_2 {
    public final PdfEditActivity activity;

    @Override
    public void a(Exception e) {
        Log.d("BOOK_EDIT_TAG", android.support.v4.media.a_2.a("onFailure: failed to update due to ").append(e.getMessage()).toString());
        activity.progressDialog.dismiss();
        Toast.makeText(activity, android.support.v4.media.a_2.a("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
    }

    public PdfEditFailureListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
