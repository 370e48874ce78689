/*
 * Handles the dark theme switch in SettingsActivity: each change saves the dark_theme flag to
 * shared preferences, relabels the switch, and then asks whether to relaunch so the new theme
 * fully applies.
 */
package app.callbacks2;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

public final class DarkModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity settingsActivity;
    public final SharedPreferences.Editor prefsEditor;

    public DarkModeSwitchListener(SettingsActivity settingsActivity, SharedPreferences.Editor prefsEditor) {
        this.settingsActivity = settingsActivity;
        this.prefsEditor = prefsEditor;
    }

    /**
     * This also fires on a programmatic setChecked, so setting the initial state after registering
     * would show the relaunch dialog at startup.
     */
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a relaunch right after reads the new value.
        if (b) {
            prefsEditor.putBoolean("dark_theme", true);
            prefsEditor.apply();
            settingsActivity.themeSwitch.setText("Dark Mode ON");
        } else {
            prefsEditor.putBoolean("dark_theme", false);
            prefsEditor.apply();
            settingsActivity.themeSwitch.setText("Dark Mode OFF");
        }
        // The dialog cannot be cancelled by back or outside taps, so the user must choose Restart
        // or No thanks; both handlers get the activity and the code 1.
        AlertDialog.Builder dialogB = new AlertDialog.Builder(settingsActivity);
        dialogB.setMessage("Do you want to relaunched to apply full change ?");
        dialogB.setCancelable(false);
        SettingsActionClickListener settingsActionClickListener = new SettingsActionClickListener(settingsActivity,1);
        dialogB.setPositiveButton("Restart", settingsActionClickListener);
        SettingsDialogClickListener settingsDialogClickListener = new SettingsDialogClickListener(settingsActivity,1);
        dialogB.setNegativeButton("No thanks", settingsDialogClickListener);
        dialogB.create().show();
    }
}
