/*
 * Continues a post upload once the storage upload succeeds. It fetches the uploaded file's
 * download URL, then writes the author fields from the activity, the captured title and
 * description, and that URL under Posts/postKey. The write's outcome goes to
 * AddPostStepSuccessListener or AddPostStepFailureListener, which are built with this listener so
 * they can reach its fields.
 */
package app.callbacks2;

import android.net.Uri;

import com.google.firebase.storage.UploadTask.TaskSnapshot;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import com.google.firebase.database.DatabaseReference;

public class PostUploadListener implements OnSuccessListener {
    public final AddPostActivity activity;
    /**
     * These are captured at construction and written as pTitle and pDescr; postKey names the Posts
     * child that is updated.
     */
    public final String title;
    public final String description;

    public final String postKey;


    public PostUploadListener(AddPostActivity activity, String title, String description, String postKey) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.postKey = postKey;
    }

    @Override
    public void onSuccess(Object o) {
        TaskSnapshot result = (TaskSnapshot) o;

        // The following loop spins on the calling thread until the download-URL task completes, so
        // the checks below always see a finished task.
        Task<Uri> uriTask = result.getStorage().getDownloadUrl();
        while (!uriTask.isComplete());


        if (uriTask.isSuccessful()) {
            String downloadUri = uriTask.getResult().toString();
            java.util.HashMap<String, Object> hashMap = new java.util.HashMap<>();
            hashMap.put("uid", activity.uid);
            hashMap.put("uName", activity.name);
            hashMap.put("uEmail", activity.email);
            hashMap.put("uDp", activity.dp);
            hashMap.put("pTitle", title);
            // pDescr and pImage are passed to putPairs with the map before the map is written.
            // Only these fields of that post change.
            DatabaseReference ref = DataMapBuilder.putPairs(hashMap, "pDescr", description, "pImage", downloadUri).getReference("Posts");
            ref.keepSynced(true);
            ref.child(postKey).updateChildren(hashMap)
                    .addOnSuccessListener(new AddPostStepSuccessListener(this))
                    .addOnFailureListener(new AddPostStepFailureListener(this));
        }
        // A failed URL lookup goes to the same failure listener, called directly with the task's
        // exception.
        if (!uriTask.isSuccessful()) new AddPostStepFailureListener(this).onFailure(uriTask.getException());
    }
}
