/*
 * Dialog button handler whose onClick performs no action, whatever button or index is pressed.
 */
package app.admin.callbacks;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public NoOpDialogClickListener(PdfEditActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
