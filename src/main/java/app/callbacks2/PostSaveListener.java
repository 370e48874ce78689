/*
 * Second stage of saving a post. From the finished upload it resolves the file's download URL. It
 * builds a map of the author's fields from the activity plus the post's title, description and
 * image URL, and merges that map into Posts/<postId>. The profile-update listeners handle the
 * write's success and failure, and a failed URL lookup goes straight to the failure listener.
 */
package app.callbacks2;

import android.net.Uri;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.UploadTask;

public class PostSaveListener implements OnSuccessListener {
    public final PostImageUploader postData;

    public PostSaveListener(PostImageUploader postData) {
        this.postData = postData;
    }

    @Override
    public void onSuccess(Object uploadResult) {
        // The upload result is a storage TaskSnapshot, and its reference yields the task that
        // fetches the download URL.
        Task<Uri> downloadUri = ((UploadTask.TaskSnapshot) uploadResult).getStorage().getDownloadUrl();
        // Busy-waits until the download URL task completes.
        while (!downloadUri.isComplete()) {
        }

        if (downloadUri.isSuccessful()) {
            // The URL string becomes the post's pImage value.
            String downloadUriData = downloadUri.getResult().toString();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", postData.activity.uid);
            hashMap.put("uName", postData.activity.name);
            hashMap.put("uEmail", postData.activity.email);
            hashMap.put("uDp", postData.activity.dp);
            hashMap.put("pTitle", postData.title);

            // DataMapBuilder.putPairs receives the map with the pDescr and pImage pairs, and its
            // result supplies the Posts reference.
            DatabaseReference ref = DataMapBuilder.putPairs(hashMap, "pDescr", postData.description, "pImage", downloadUriData)
                    .getReference("Posts");
            ref.keepSynced(true);
            // updateChildren writes only the keys in the map and leaves the post's other children
            // as they are.
            ref.child(postData.postId).updateChildren(hashMap)
                    .addOnSuccessListener(new ProfileUpdateSuccessListener(this))
                    .addOnFailureListener(new ProfileUpdateFailureListener(this));
        }
        // A failed URL task is reported through the same failure listener as a failed database
        // write, using the task's exception.
        if (!downloadUri.isSuccessful()) new ProfileUpdateFailureListener(this).onFailure(downloadUri.getException());
    }
}
