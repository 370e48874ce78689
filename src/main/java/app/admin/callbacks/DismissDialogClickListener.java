/*
 * Click handler for a view: any click dismisses the AlertDialog given at construction.
 */
package app.admin.callbacks;

import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;

public class DismissDialogClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissDialogClickListener(PdfDetailAdminActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
