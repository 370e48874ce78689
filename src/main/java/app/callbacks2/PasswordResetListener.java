package app.callbacks2;

import android.widget.Toast;

import e6.d_2;
import e6.i_2;
import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

/**
 * Reports the outcome of a task started from LoginActivity. Both branches dismiss the progress
 * dialog first, then show a toast.
 */
public class PasswordResetListener implements d_2<Void> {

    public final LoginActivity loginActivity;

    public PasswordResetListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void a(i_2<Void> task) {

        if(task.s()) {
            loginActivity.progressDialog.dismiss();
            Toast.makeText(loginActivity,"Email sent",Toast.LENGTH_SHORT).show();

        }else{
            loginActivity.progressDialog.dismiss();
            Toast.makeText(loginActivity,"Failed...",Toast.LENGTH_SHORT).show();

        }

    }
}
