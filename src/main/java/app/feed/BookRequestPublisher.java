/*
 * Turns a finished image upload into a book request record. When the upload succeeds, onSuccess
 * asks storage for the file's download URL. Once that arrives, publish builds a map from the
 * current user's details held by the activity, plus the post id, title, description and image URL,
 * and writes it under "BookRequests"/postId. That write reports back through the success and
 * failure listeners, and the URL lookup uses the same failure listener.
 */
package app.feed;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.storage.UploadTask;

import app.callbacks2.DataMapBuilder;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

import java.util.HashMap;

public class BookRequestPublisher implements OnSuccessListener {
    public final AddRequestBookActivity activity;
    public final String postId;
    public final String postTitle;
    public final String postDescr;

    public BookRequestPublisher(AddRequestBookActivity activity, String postId, String postTitle, String postDescr) {
        this.activity = activity;
        this.postId = postId;
        this.postTitle = postTitle;
        this.postDescr = postDescr;
    }

    @Override
    public void onSuccess(Object obj) {
        // The listener is raw, so the upload result must be cast; a result of any other type would
        // throw ClassCastException.
        UploadTask.TaskSnapshot uploadResult = (UploadTask.TaskSnapshot) obj;
        final Task<Uri> task = uploadResult.getStorage().getDownloadUrl();
        // Publish once the download URL of the uploaded image is available
        task.addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                publish(task);
            }
        }).addOnFailureListener(new PublishFailureListener(this));
    }

    private void publish(Task<Uri> task) {
        // publish is called only from the download-URL success callback, so the task has finished
        // with a result by the time getResult is read.
        String downloadUri = task.getResult().toString();
        if (task.isSuccessful()) {
            HashMap<Object, String> hashMap = new HashMap<>();
            hashMap.put("uid", this.activity.myUid);
            hashMap.put("uName", this.activity.myName);
            hashMap.put("uEmail", this.activity.myEmail);
            hashMap.put("pId", this.postId);
            hashMap.put("uDp", this.activity.myImage);
            hashMap.put("pTitle", this.postTitle);
            hashMap.put("pDescr", this.postDescr);
            hashMap.put("pImage", downloadUri);
            // The post id doubles as pTime, so both fields hold the same string.
            hashMap.put("pTime", this.postId);
            DatabaseReference child = DataMapBuilder.putPairs(hashMap, "pLikes", "0", "pComments", "0").getReference("BookRequests");
            // keepSynced keeps the BookRequests location cached and synced locally.
            child.keepSynced(true);
            child.child(this.postId).setValue(hashMap).addOnSuccessListener(new PublishSuccessListener(this)).addOnFailureListener(new PublishFailureListener(this));
        }
    }

}
