/*
 * Dialog button handler that, when pressed, sends a back press through the announcement activity's
 * OnBackPressedDispatcher, so registered back callbacks run or, with none enabled, the activity
 * finishes as on the system back key.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

public class AddAnnouncementBackListener implements DialogInterface.OnClickListener {
    public final AddAnnouncementActivity activity;

    public AddAnnouncementBackListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity componentActivity = activity;
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
