/*
 * Dialog click handler for LoginActivity that dismisses the clicked dialog; the activity argument
 * is not stored.
 */
package app.callbacks2;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

public class LoginDialogDismissListener implements DialogInterface.OnClickListener {
    public LoginDialogDismissListener(LoginActivity loginActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
