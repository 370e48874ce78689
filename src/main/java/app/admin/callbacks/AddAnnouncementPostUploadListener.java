/*
 * Upload success handler that turns a finished image upload into an announcement record keyed by
 * postKey. It fetches the stored file's download URL, waits until that lookup ends, and on success
 * merges the activity's uid, uName, uEmail and uDp with this listener's title, description and the
 * URL into PostsAnnouncement/<postKey>. Outcomes are reported by
 * AddAnnouncementPostSuccessListener and AddAnnouncementPostFailureListener, which read the
 * activity back from this object.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import android.net.Uri;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import java.util.HashMap;

import app.callbacks2.DataMapBuilder;

public class AddAnnouncementPostUploadListener implements OnSuccessListener {
    public final AddAnnouncementActivity activity;
    public final String title;
    public final String description;
    /**
     * Child key under PostsAnnouncement that the merge targets; reusing a key for another upload
     * updates that same node.
     */
    public final String postKey;

    public AddAnnouncementPostUploadListener(AddAnnouncementActivity activity, String title, String description, String postKey) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.postKey = postKey;
    }

    @Override
    public void onSuccess(Object result) {
        Task<Uri> downloadUrl = ((UploadTask.TaskSnapshot) result).getStorage().getDownloadUrl();
        // Busy-wait until the download URL task finishes
        while (!downloadUrl.isComplete()) ;
        // After the loop the task has finished; the branch below runs only on success.
        if (downloadUrl.isSuccessful()) {
            // getResult is read only after the loop saw completion and isSuccessful is true; on an
            // unfinished task it would throw IllegalStateException.
            String updateUrl = downloadUrl.getResult().toString();
            HashMap<String, Object> model = new HashMap<>();
            model.put("uid", activity.uid);
            model.put("uName", activity.uName);
            model.put("uEmail", activity.uEmail);
            model.put("uDp", activity.uDp);
            model.put("pTitle", title);
            DataMapBuilder.
                    putPairs(model,
                            "pDescr", description,
                            "pImage", updateUrl).getReference("PostsAnnouncement")
                    .child(postKey)
                    .updateChildren(model)
                    .addOnSuccessListener(new AddAnnouncementPostSuccessListener(this))
                    .addOnFailureListener(new AddAnnouncementPostFailureListener(this));
        }
        // A failed lookup skips the write and goes straight to the failure listener with the
        // task's exception.
        if (!downloadUrl.isSuccessful()) new AddAnnouncementPostFailureListener(this).onFailure(downloadUrl.getException());
    }
}
