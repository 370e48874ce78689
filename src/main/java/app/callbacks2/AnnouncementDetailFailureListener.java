/*
 * Failure callback tied to AnnouncementDetailActivity; the activity passed in is not stored, and
 * an exception reaching onFailure is discarded with no message, log entry or state change.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;

/**
 * 🔁 onFailure handler in AnnouncementDetailActivity.
 */
public class AnnouncementDetailFailureListener implements OnFailureListener {
    public AnnouncementDetailFailureListener(AnnouncementDetailActivity activity) {}

    @Override
    public void onFailure(Exception e) {}
}
