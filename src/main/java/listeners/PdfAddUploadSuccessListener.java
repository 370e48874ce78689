/*
 * The second step of adding a book, run after the PDF upload succeeds. It asks Storage for the
 * file's download URL, then builds the book record from fields it reads on the activity. It saves
 * that record to the database, where PdfAddSuccessListener and PdfAddFailureListener handle the
 * result. The activity's auth, title, description, price, pendingCategory, defaultCategory and
 * progressDialog must already be set when the upload finishes.
 */
package listeners;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.UploadTask;

import java.util.HashMap;

import app.admin.callbacks.PdfAddFailureListener;
import app.admin.callbacks.PdfAddSuccessListener;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

/**
 * Runs once the PDF is in Storage: reads its download URL and saves the book's record under
 * Books/{timestamp}, with the cover URL that the cover upload left in defaultCategory.
 */
public class PdfAddUploadSuccessListener implements OnSuccessListener<UploadTask.TaskSnapshot> {
    public final PdfAddActivity activity;
    /**
     * Used as the record's id, its database key and its timestamp field.
     */
    public final long timestamp;

    public PdfAddUploadSuccessListener(PdfAddActivity activity, long timestamp) {
        this.activity = activity;
        this.timestamp = timestamp;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
        Log.d(" ADD_PDF_TAG", "onSuccess: PDF uploaded to storage...");
        // Fetching the download URL is a separate asynchronous step; the record is written only
        // once that URL has arrived.
        taskSnapshot.getStorage().getDownloadUrl().addOnSuccessListener(uri -> {
            String uploadedPdfUrl = "" + uri;
            Log.d(" ADD_PDF_TAG", "uploadPdfInfoToDb: uploading pdf info to firebase db...");
            activity.progressDialog.setMessage("Uploading pdf info...");

            HashMap<String, Object> hashMap = new HashMap<>();
            // Each text field is built with "" +, so a null value is saved as the string "null".
            hashMap.put("uid", "" + activity.auth.getUid());
            hashMap.put("id", "" + timestamp);
            hashMap.put("title", "" + activity.title);
            hashMap.put("description", "" + activity.description);
            hashMap.put("categoryId", "" + activity.pendingCategory);
            hashMap.put("price", "" + activity.price);
            hashMap.put("url", "" + uploadedPdfUrl);
            hashMap.put("imageUrl", "" + activity.defaultCategory);
            // Unlike id, timestamp is stored as a number, and both counters start as the number 0.
            hashMap.put("timestamp", timestamp);
            hashMap.put("viewsCount", 0);
            hashMap.put("downloadsCount", 0);

            FirebaseDatabase.getInstance().getReference("Books").child("" + timestamp)
                    .setValue(hashMap)
                    .addOnSuccessListener(new PdfAddSuccessListener(activity, timestamp))
                    .addOnFailureListener(new PdfAddFailureListener(activity));
        }).addOnFailureListener(new PdfAddFailureListener(activity));
    }
}
