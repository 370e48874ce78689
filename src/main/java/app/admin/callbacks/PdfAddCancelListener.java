/*
 * Dialog button handler for the PDF add screen whose empty click body leaves the activity
 * unchanged.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;

public class PdfAddCancelListener implements DialogInterface.OnClickListener {

    public PdfAddCancelListener(PdfAddActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
