/*
 * Dismisses the dialog on a press of any button, doing nothing more.
 */
package app.curriculum;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(SubjectAdapter subjectAdapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
