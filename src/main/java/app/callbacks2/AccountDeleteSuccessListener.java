package app.callbacks2;

import e6.f_2;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import app.common.TextFormatter;

/**
 * Handles a successful account deletion event in SettingsActivity
 */
public class AccountDeleteSuccessListener implements f_2 {

    public final SettingsActivity settingsActivity;

    public AccountDeleteSuccessListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void b(Object o) {

        TextFormatter.messenger.a(
                settingsActivity,
                settingsActivity.findViewById(
                        android.R.id.content),
                "Account Deleted successful");
        // The message is sent first because finish() closes SettingsActivity immediately
        // afterwards.
        settingsActivity.finish();

    }
}
