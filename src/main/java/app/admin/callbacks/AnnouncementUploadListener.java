/*
 * Continues an announcement publish after the image upload succeeds: it fetches the uploaded
 * file's download URL, builds a map of author and post fields, and writes it under
 * PostsAnnouncement/<postId>. The write reports to AnnouncementPublishSuccessListener or
 * AnnouncementPublishFailureListener, and both read this listener's activity, post id, title and
 * description, so those fields feed the later callbacks too.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import android.net.Uri;

import app.callbacks2.DataMapBuilder;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import java.util.HashMap;

public class AnnouncementUploadListener implements OnSuccessListener {
    public final AddAnnouncementActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    @Override
    public void onSuccess(Object result) {
        // The result is the upload's TaskSnapshot; its storage reference yields the task that
        // resolves to the download URL.
        Task<Uri> uriTask = ((UploadTask.TaskSnapshot) result).getStorage().getDownloadUrl();
        // wait until the download URL task is done
        while (!uriTask.isComplete()) {
        }
        // The post is written only when the download URL was obtained.
        if (uriTask.isSuccessful()) {
            String imageUrl = uriTask.getResult().toString();
            HashMap<Object, Object> dbData = new HashMap<>();
            dbData.put("uid", activity.userId);
            dbData.put("uName", activity.userName);
            dbData.put("uEmail", activity.userEmail);
            dbData.put("pId", postId);
            dbData.put("uDp", activity.userDp);
            dbData.put("pTitle", title);
            dbData.put("pDescr", description);
            dbData.put("pImage", imageUrl);
            // pTime receives the same postId value as pId, so both keys hold the identifier
            // string.
            dbData.put("pTime", postId);
            // putPairs adds pLikes and pComments, both set to the string "0", and its result
            // supplies the database reference for the write. setValue replaces whatever was stored
            // at the post's path.
            DataMapBuilder.putPairs(dbData, "pLikes", "0", "pComments", "0")
                    .getReference("PostsAnnouncement")
                    .child(postId)
                    .setValue(dbData)
                    .addOnSuccessListener(new AnnouncementPublishSuccessListener(this))
                    .addOnFailureListener(new AnnouncementPublishFailureListener(this));
        }
        // When the URL task failed, its exception goes through the same failure listener, giving
        // the same dialog dismissal and toast as a failed database write.
        if (!uriTask.isSuccessful()) new AnnouncementPublishFailureListener(this).onFailure(uriTask.getException());
    }

    public AnnouncementUploadListener(AddAnnouncementActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }
}
