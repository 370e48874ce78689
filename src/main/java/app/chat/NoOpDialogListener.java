/*
 * Dialog button listener that ignores the click; the fragment argument is accepted but not kept.
 */
package app.chat;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
    public NoOpDialogListener(HomeFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //do nothing
    }
}
