package app.admin.callbacks;

import android.net.Uri;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import java.util.HashMap;

import app.callbacks2.DataMapBuilder;

/**
 * Runs after the announcement image upload. It writes the post under PostsAnnouncement keyed by
 * postKey.
 */
public class AddAnnouncementPostUploadListener implements e6.f_2 {
    public final AddAnnouncementActivity activity;
    public final String title;
    public final String description;
    public final String postKey;

    public AddAnnouncementPostUploadListener(AddAnnouncementActivity activity, String title, String description, String postKey) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.postKey = postKey;
    }

    @Override
    public void b(Object result) {
        e6.i_2<Uri> downloadUrl = ((ga.b0_2.b_2) result).b().f();
        // Busy-wait until the download URL task reports success
        while (!downloadUrl.s()) ;
        // After the loop, s() is true, so the branch below always runs.
        String updateUrl = downloadUrl.o().toString();
        if (downloadUrl.s()) {
            // The map holds user fields and the title. putPairs adds description and image URL
            // before the write.
            HashMap<String, Object> model = new HashMap<>();
            model.put("uid", activity.uid);
            model.put("uName", activity.uName);
            model.put("uEmail", activity.uEmail);
            model.put("uDp", activity.uDp);
            model.put("pTitle", title);
            DataMapBuilder.
                    putPairs(model,
                            "pDescr", description,
                            "pImage", updateUrl).d("PostsAnnouncement")
                    .l(postKey)
                    .q(model)
                    .h(new AddAnnouncementPostSuccessListener(this))
                    .f(new AddAnnouncementPostFailureListener(this));
        }
    }
}
