/*
 * Reacts to a finished account-deletion task by showing a confirmation through
 * TextFormatter.messenger, anchored on the activity's root content view, and then closing the
 * settings screen. The task result object is never read.
 */
package app.callbacks2;

import com.google.android.gms.tasks.OnSuccessListener;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import util.TextFormatter;

/**
 * Handles a successful account deletion event in SettingsActivity
 */
public class AccountDeleteSuccessListener implements OnSuccessListener {

    public final SettingsActivity settingsActivity;

    public AccountDeleteSuccessListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public void onSuccess(Object o) {

        TextFormatter.messenger.show(
                settingsActivity,
                settingsActivity.findViewById(
                        android.R.id.content),
                "Account Deleted successful");
        // Finishing comes after the message call, so the settings screen closes only once the
        // confirmation has been handed off.
        settingsActivity.finish();

    }
}
