/*
 * Failure callback for a login-screen task. It closes the progress dialog and toasts the exception
 * message, which shows as "null" when the exception carries none.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

public class LoginFailureListener implements OnFailureListener {

    public final LoginActivity loginActivity;

    public LoginFailureListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFailure(Exception e) {

        loginActivity.progressDialog.dismiss();
        Toast.makeText(loginActivity,""+e.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
