package app.chat;

import android.content.DialogInterface;

/**
 * Closes the dialog. The fragment argument is accepted but not kept.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(ProfileFragment fragment) {
        // Nothing to do here
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Dismiss the dialog
        dialog.dismiss();
    }
}
