/*
 * Shows a settings-screen task's failure message through TextFormatter.messenger on the activity's
 * root content view; unlike the deletion success path, the activity stays open.
 */
package app.callbacks2;

import util.TextFormatter;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import com.google.android.gms.tasks.OnFailureListener;

/**
 * Shows the failure message of a task started in the SettingsActivity
 */
public class SettingsErrorListener implements OnFailureListener {

    public final SettingsActivity settingsActivity;

    public SettingsErrorListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onFailure(Exception e) {
        // Concatenating with "" shows a missing exception message as "null" instead of passing
        // null to the messenger.
        TextFormatter.messenger.show(
                settingsActivity,
                settingsActivity.findViewById(
                        android.R.id.content),
                ""+e.getMessage());

    }
}
