/*
 * Dialog button handler that closes its dialog on any press; SubjectOptionsClickListener uses it
 * as the cancel button for position 1.
 */
package app.curriculum;

import android.content.DialogInterface;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {
    public DismissDialogListener2(SubjectAdapter subjectAdapter) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
