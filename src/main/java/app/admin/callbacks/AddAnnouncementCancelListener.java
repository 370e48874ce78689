/*
 * Dialog button handler with an empty click body, so pressing the button changes no activity state
 * and starts no work.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementCancelListener implements DialogInterface.OnClickListener {

    public AddAnnouncementCancelListener(AddAnnouncementActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
