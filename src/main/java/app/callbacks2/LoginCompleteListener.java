/*
 * On a successful sign-in, it takes the signed-in user's email and uid from FirebaseAuth and
 * passes them, with an empty name and phone, to LoginActivity.saveUser. On failure it closes the
 * progress dialog and shows an error toast.
 */
package app.callbacks2;

import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseUser;

import gh.sammie.ghsyllabusapp.Activities.LoginActivity;

// Callback for Firebase sign-in
public class LoginCompleteListener implements OnCompleteListener<AuthResult> {
    private final LoginActivity activity;

    public LoginCompleteListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            //Sign in success
            FirebaseUser user = activity.firebaseAuth.getCurrentUser();
            //Get user email and uid from auth
            String email = user.getEmail();
            String uid = user.getUid();
            String userName = "";
            String phoneNumber = "";
            LoginActivity.saveUser(activity, email, uid, userName, phoneNumber);

        } else {
            activity.progressDialog.dismiss();
            Toast.makeText(activity, "Authentication failed", Toast.LENGTH_SHORT).show();
        }
    }
}
