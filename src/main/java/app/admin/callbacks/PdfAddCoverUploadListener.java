package app.admin.callbacks;

import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

/**
 * Runs after the cover image upload succeeds and records its download URL.
 */
public class PdfAddCoverUploadListener implements com.google.android.gms.tasks.OnSuccessListener {


    public final PdfAddActivity activity;

    public PdfAddCoverUploadListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

        com.google.android.gms.tasks.Task<Uri> downloadUrl = ((com.google.firebase.storage.UploadTask.TaskSnapshot) result).getStorage().getDownloadUrl();
        // Busy-wait until the download URL task completes
        while (!downloadUrl.isComplete()) {
        }
        // The cover URL is stored in defaultCategory only when the task succeeded, and the
        // toast below then shows.

        if (downloadUrl.isSuccessful()) {
            activity.defaultCategory = downloadUrl.getResult().toString();

            Toast.makeText(activity, " Book cover set successfully", Toast.LENGTH_SHORT).show();
            Log.e(" ADD_PDF_TAG", "onSuccess: Book cover image set successfully");
        }
    }
}
