/*
 * Second step of deleting an announcement that has an image. Once the image is removed from
 * storage, it queries PostsAnnouncement by pId for the activity's announcementId. It hands the
 * result to AnnouncementDeleteListener, which removes the matches and dismisses the dialog held
 * here.
 */
package app.callbacks2;

import android.app.ProgressDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementDeleteChainListener implements OnSuccessListener<Void> {

    public final AnnouncementDetailActivity activity;
    public final ProgressDialog dialog;

    public AnnouncementDeleteChainListener(AnnouncementDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Void aVoid) {
        FirebaseQueryHelper
                    .buildQuery("PostsAnnouncement", "pId")
                    .equalTo(activity.announcementId)
                    .addListenerForSingleValueEvent(new AnnouncementDeleteListener(this));
    }
}
