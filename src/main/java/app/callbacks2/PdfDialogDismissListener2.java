/*
 * View click handler that dismisses the AlertDialog it was built with.
 */
package app.callbacks2;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;

public class PdfDialogDismissListener2 implements View.OnClickListener {

    public final AlertDialog dialog;

    /**
     * The activity parameter is not stored; only the dialog is needed.
     */
    public PdfDialogDismissListener2(PdfDetailFavoriteActivity pdfDetailFavoriteActivity, AlertDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
