/*
 * Continues publishing a post after its image is uploaded to storage. It fetches the image's
 * download URL, builds the post record from the activity's user fields and the held post id, title
 * and description, and writes the record under Posts/<postId>. The write's outcome goes to
 * AddPostSuccessListener or AddPostFailureListener. Each of them is given this object so they can
 * reach the activity and the post data. A failed URL lookup goes straight to the failure listener.
 */
package app.callbacks2;

import android.net.Uri;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import java.util.HashMap;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.UploadTask;

public class AddPostUploadListener implements OnSuccessListener<UploadTask.TaskSnapshot> {


    public final AddPostActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    public AddPostUploadListener(AddPostActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }

    @Override
    public void onSuccess(UploadTask.TaskSnapshot uploadResult) {
        //image is uploading. now get url of uploaded image
        Task<Uri> downloadUri = uploadResult
                .getStorage()
                .getDownloadUrl();
        // Spins on this callback's thread until the download-URL task completes, so isSuccessful
        // and getResult below see a finished task.
        while (!downloadUri.isComplete()){
        }
        if (downloadUri.isSuccessful()) {
            String downloadUri1 = downloadUri.getResult().toString();
            //url is receive upload post in firebase database
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("uid", activity.uid);
            hashMap.put("uName", activity.uName);
            hashMap.put("uEmail", activity.uEmail);
            hashMap.put("pId", postId);
            hashMap.put("uDp", activity.uDp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", downloadUri1);
            // pTime is stored as the same string as pId.
            hashMap.put("pTime", postId);

            //path to store post data
            DatabaseReference ref = DataMapBuilder.putPairs(hashMap, "pLikes", "0",
                    "pComments", "0")
                    .getReference("Posts");
            // By this point putPairs has added pLikes and pComments as "0" and returned the
            // database, so ref is the Posts node. keepSynced keeps that node cached locally.
            ref.keepSynced(true);
            ref
                    .child(postId)
                    .setValue(hashMap)
                    //added in database
                    .addOnSuccessListener(new AddPostSuccessListener(this))
                    //failed to add in database
                    .addOnFailureListener(new AddPostFailureListener(this));

        }
        // The task is complete here, so exactly one of this check and the success branch above
        // runs.
        if (!downloadUri.isSuccessful()) new AddPostFailureListener(this).onFailure(downloadUri.getException());
    }
}
