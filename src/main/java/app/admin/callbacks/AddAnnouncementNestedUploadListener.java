/*
 * Runs when an announcement image finishes uploading to Firebase Storage: it asks the stored file
 * for its download URL, waits for that lookup, then merges a post map into
 * PostsAnnouncement/<categoryId> in the Realtime Database. The map takes uid, uName, uEmail and
 * uDp from the holder's activity, pTitle from the holder, and description and image URL pairs
 * passed through DataMapBuilder. The follow-up success and failure listeners receive this object
 * and reach the activity through its holder.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import android.net.Uri;

import java.util.HashMap;

import app.callbacks2.DataMapBuilder;

public class AddAnnouncementNestedUploadListener implements OnSuccessListener {
    public final AnnouncementImageUploadCallback holder;

    public AddAnnouncementNestedUploadListener(AnnouncementImageUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Object result) {
        // The cast to UploadTask.TaskSnapshot means this listener must be attached to an
        // UploadTask.
        Task<Uri> downloadUrl = ((UploadTask.TaskSnapshot) result).getStorage().getDownloadUrl();
        // Busy-wait until the download URL task completes
        while (!downloadUrl.isComplete()) ;
        // This branch runs only when the download URL was obtained.
        if (downloadUrl.isSuccessful()) {
            String updateUrl = downloadUrl.getResult().toString();
            HashMap<String, Object> model = new HashMap<>();
            model.put("uid", holder.activity.uid);
            model.put("uName", holder.activity.uName);
            model.put("uEmail", holder.activity.uEmail);
            model.put("uDp", holder.activity.uDp);
            model.put("pTitle", holder.title);
            // updateChildren merges only these keys into the node, leaving other children of
            // PostsAnnouncement/<categoryId> as they were.
            DataMapBuilder.
                    putPairs(model,
                            "pDescr", holder.description,
                            "pImage", updateUrl).getReference("PostsAnnouncement")
                    .child(holder.categoryId)
                    .updateChildren(model)
                    .addOnSuccessListener(new AddAnnouncementNestedSuccessListener(this))
                    .addOnFailureListener(new AddAnnouncementNestedFailureListener(this));
        }
        // Because the loop ensures completion, exactly one of the two branches runs; a failed
        // lookup skips the write and goes to the same failure handler the write uses.
        if (!downloadUrl.isSuccessful()) new AddAnnouncementNestedFailureListener(this).onFailure(downloadUrl.getException());
    }
}
