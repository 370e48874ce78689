package app.callbacks2;

import app.common.TextFormatter;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import e6.e_2;

/**
 * Shows the failure message of a task started in the SettingsActivity
 */
public class SettingsErrorListener implements e_2 {

    public final SettingsActivity settingsActivity;

    public SettingsErrorListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void a(Exception e) {
        // Shows the message against the activity's root content view. An exception without a
        // message displays "null".
        TextFormatter.messenger.a(
                settingsActivity,
                settingsActivity.findViewById(
                        android.R.id.content),
                ""+e.getMessage());

    }
}
