/*
 * Failure callback for the announcement screen with an empty body: a failed task it is attached to
 * produces no toast, log or dialog change.
 */
package app.admin.callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementNoopFailureListener implements OnFailureListener {

    public AddAnnouncementNoopFailureListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void onFailure(Exception e) {

    }
}
