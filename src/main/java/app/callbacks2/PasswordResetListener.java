/*
 * Completion callback for a password-reset email request from the login screen. Both outcomes
 * close the progress dialog, then toast "Email sent" on success or "Failed..." otherwise.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

public class PasswordResetListener implements OnCompleteListener<Void> {

    public final LoginActivity loginActivity;

    public PasswordResetListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if(task.isSuccessful()) {
            loginActivity.progressDialog.dismiss();
            Toast.makeText(loginActivity,"Email sent",Toast.LENGTH_SHORT).show();

        }else{
            // The task's exception is not shown, so every failure cause gives the same message.
            loginActivity.progressDialog.dismiss();
            Toast.makeText(loginActivity,"Failed...",Toast.LENGTH_SHORT).show();

        }

    }
}
