/*
 * Dialog button action that just dismisses the dialog; the fragment passed to the constructor is
 * not kept.
 */
package app.chat;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(NotificationsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
