package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddUploadFailureListener implements e6.e_2 {


    public final PdfAddActivity activity;

    public PdfAddUploadFailureListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        Toast.makeText(activity, "Pdf upload failed due to " + e.getMessage(), Toast.LENGTH_SHORT).show();

    }
}
