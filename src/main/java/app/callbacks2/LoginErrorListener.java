/*
 * Failure callback shared by LoginActivity tasks: it closes the activity's progress dialog and
 * toasts the exception message.
 */
package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

public class LoginErrorListener implements com.google.android.gms.tasks.OnFailureListener {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
