/*
 * Closes the dialog when any of its buttons is pressed and does nothing else.
 */
package app.curriculum;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(SubjectAdapter subjectAdapter) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
