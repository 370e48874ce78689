package app.callbacks2;

import android.app.ProgressDialog;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

public class AnnouncementDeleteChainListener implements e6.f_2<Void> {

    public final AnnouncementDetailActivity activity;
    public final ProgressDialog dialog;

    public AnnouncementDeleteChainListener(AnnouncementDetailActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Runs only after the image deletion succeeds; it then queries PostsAnnouncement by pId for
     * announcementId and hands the matches to AnnouncementDeleteListener.
     */
    @Override
    public void b(Void aVoid) {
        FirebaseQueryHelper
                    .buildQuery("PostsAnnouncement", "pId")
                    .c(activity.announcementId)
                    .b(new AnnouncementDeleteListener(this));
    }
}
