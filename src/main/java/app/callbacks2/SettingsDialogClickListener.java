/*
 * Settings dialog handler. Type 0 clears all of the app's user data through ActivityManager where
 * the API level allows it, and otherwise warns that the device lacks support. Any other type
 * dismisses the dialog and recreates the settings activity.
 */
package app.callbacks2;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.DialogInterface;
import android.os.Build;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;

import java.util.ArrayList;

public final class SettingsDialogClickListener
        implements DialogInterface.OnClickListener {
    private final int type;
    private final SettingsActivity activity;

    public SettingsDialogClickListener(SettingsActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0: {
                Activity activity = this.activity;
                ArrayList<String> arrayList = SettingsActivity.subscriptionIds;
                // clearApplicationUserData exists from API 19; it wipes the app's stored data, and
                // the system stops the app.
                if (Build.VERSION.SDK_INT >= 19) {
                    ((ActivityManager) activity.getSystemService("activity")).clearApplicationUserData();
                    return;
                }
                Toast.makeText(activity.getApplicationContext(), "Action not supported by your device", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                SettingsActivity activity = this.activity;
                ArrayList<String> arrayList = SettingsActivity.subscriptionIds;
                dialog.dismiss();
                // recreate rebuilds the activity, so it redraws with the current settings.
                activity.recreate();
            }
        }
    }

}
