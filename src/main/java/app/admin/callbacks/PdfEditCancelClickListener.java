/*
 * Dialog button handler on the edit screen: it hands the click to the activity's
 * OnBackPressedDispatcher. The effect is the same as pressing back, which runs any registered back
 * callback and otherwise the default back handling.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class PdfEditCancelClickListener implements DialogInterface.OnClickListener {
    public final PdfEditActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ComponentActivity componentActivity = activity;
        int i = PdfEditActivity.DEFAULT_INDEX;
        componentActivity.getOnBackPressedDispatcher().onBackPressed();
    }

    public PdfEditCancelClickListener(PdfEditActivity activity) {
        this.activity = activity;
    }
}
