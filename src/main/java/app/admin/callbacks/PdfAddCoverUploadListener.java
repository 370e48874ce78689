package app.admin.callbacks;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

/**
 * Runs after the cover image upload succeeds and records its download URL.
 */
public class PdfAddCoverUploadListener implements e6.f_2 {


    public final PdfAddActivity activity;

    public PdfAddCoverUploadListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(Object result) {

        e6.i_2<Uri> downloadUrl = ((ga.b0_2.b_2) result).b().f();
        // Busy-wait until the download URL task reports success
        while (!downloadUrl.s()) {
        }
        // The cover URL is stored in defaultCategory. After the loop, s() is already true, so the
        // toast below always shows.
        activity.defaultCategory = downloadUrl.o().toString();

        if (downloadUrl.s()) {

            Toast.makeText(activity, " Book cover set successfully", Toast.LENGTH_SHORT).show();
            Log.e(" ADD_PDF_TAG", "onSuccess: Book cover image set successfully");
        }
    }
}
