/*
 * Closes the given alert dialog when the bound view is clicked. The screen passed to the
 * constructor is not kept.
 */
package app.callbacks2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfDialogDismissListener implements View.OnClickListener {
    public final AlertDialog dialog;

    public PdfDialogDismissListener(PdfDetailUserActivity pdfDetailUserActivity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
