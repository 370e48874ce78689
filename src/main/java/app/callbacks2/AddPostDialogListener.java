/*
 * Dialog click handler that makes a button act like the system back action for its
 * AddPostActivity.
 */
package app.callbacks2;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostDialogListener implements DialogInterface.OnClickListener {
    public final AddPostActivity activity;

    public AddPostDialogListener(AddPostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is read as a ComponentActivity only to reach its back dispatcher, which
        // runs any enabled back callbacks before the default back handling.
        ComponentActivity componentActivity = activity;
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }
}
