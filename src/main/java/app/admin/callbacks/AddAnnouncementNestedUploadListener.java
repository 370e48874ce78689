package app.admin.callbacks;

import android.net.Uri;

import java.util.HashMap;

import app.callbacks2.DataMapBuilder;

/**
 * Same flow as AddAnnouncementPostUploadListener, but takes title, description and key from the
 * holder.
 */
public class AddAnnouncementNestedUploadListener implements e6.f_2 {
    public final AddAnnouncementImageUploadCallback holder;

    public AddAnnouncementNestedUploadListener(AddAnnouncementImageUploadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void b(Object result) {
        e6.i_2<Uri> downloadUrl = ((ga.b0_2.b_2) result).b().f();
        // Busy-wait until the download URL task reports success
        while (!downloadUrl.s()) ;
        String updateUrl = downloadUrl.o().toString();
        // s() is true after the loop, so this branch always runs.
        if (downloadUrl.s()) {
            HashMap<String, Object> model = new HashMap<>();
            model.put("uid", holder.activity.uid);
            model.put("uName", holder.activity.uName);
            model.put("uEmail", holder.activity.uEmail);
            model.put("uDp", holder.activity.uDp);
            model.put("pTitle", holder.title);
            DataMapBuilder.
                    putPairs(model,
                            "pDescr", holder.description,
                            "pImage", updateUrl).d("PostsAnnouncement")
                    .l(holder.categoryId)
                    .q(model)
                    .h(new AddAnnouncementNestedSuccessListener(this))
                    .f(new AddAnnouncementNestedFailureListener(this));
        }
    }
}
