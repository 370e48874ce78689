package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

/**
 * Failure handler that ignores the exception. The activity argument is not kept.
 */
public class AddAnnouncementNoopFailureListener implements e6.e_2 {

    public AddAnnouncementNoopFailureListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void a(Exception e) {

    }
}
