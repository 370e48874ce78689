package app.callbacks2;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

public class LoginErrorListener implements e6.e_2 {
    public final LoginActivity activity;

    public LoginErrorListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Exception e) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
