package app.feed;

import android.app.ProgressDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;

/** Updates the progress dialog message and returns the storage task started for the given URL. */
public final class ProgressTaskFactory {

    public static Task createTask(ProgressDialog progressDialog,
                                    String message,
                                    String imageUrl) {
        progressDialog.setMessage(message);
        return FirebaseStorage.getInstance().getReferenceFromUrl(imageUrl).delete();
    }
}
