package app.admin.callbacks;

import android.net.Uri;

import app.callbacks2.DataMapBuilder;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import java.util.HashMap;

/**
 * Runs after the image upload. It reads the download URL, then writes the post record under
 * PostsAnnouncement/postId.
 */
public class AnnouncementUploadListener implements e6.f_2 {
    public final AddAnnouncementActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    @Override
    public void b(Object result) {
        e6.i_2<Uri> uriTask = ((ga.b0_2.b_2) result).b().f();
        // wait until the download URL task is done
        while (!uriTask.s()) {
        }
        String imageUrl = uriTask.o().toString();
        // This always holds after the loop above.
        if (uriTask.s()) {
            HashMap<Object, Object> dbData = new HashMap<>();
            dbData.put("uid", activity.userId);
            dbData.put("uName", activity.userName);
            dbData.put("uEmail", activity.userEmail);
            dbData.put("pId", postId);
            dbData.put("uDp", activity.userDp);
            dbData.put("pTitle", title);
            dbData.put("pDescr", description);
            dbData.put("pImage", imageUrl);
            // pTime stores the same value as pId, so the post id doubles as its time.
            dbData.put("pTime", postId);
            // Likes and comments start as the string "0", not as a number.
            DataMapBuilder.putPairs(dbData, "pLikes", "0", "pComments", "0")
                    .d("PostsAnnouncement")
                    .l(postId)
                    .p(dbData)
                    .h(new AnnouncementPublishSuccessListener(this))
                    .f(new AnnouncementPublishFailureListener(this));
        }
    }

    public AnnouncementUploadListener(AddAnnouncementActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }
}
