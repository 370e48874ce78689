/*
 * Stateless dialog click handler that dismisses the clicked dialog; one shared instance serves all
 * settings dialogs.
 */
package app.callbacks2;

import android.content.DialogInterface;

public final class SettingsDismissListener implements DialogInterface.OnClickListener {
    public static final SettingsDismissListener DISMISS_LISTENER = new SettingsDismissListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
