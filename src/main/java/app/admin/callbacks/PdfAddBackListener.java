/*
 * Dialog button handler for the PDF add screen that replays a back press through the activity's
 * OnBackPressedDispatcher, running registered back callbacks or finishing the activity if none
 * handle it.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import androidx.activity.ComponentActivity;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddBackListener implements DialogInterface.OnClickListener {
    public final PdfAddActivity activity;

    public PdfAddBackListener(PdfAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        ComponentActivity componentActivity = activity;
        componentActivity.getOnBackPressedDispatcher().onBackPressed();

    }
}
