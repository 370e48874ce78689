/*
 * Success listener that starts the password change once an earlier task succeeds. It asks the
 * Firebase user to update to the stored password and routes the outcome to the success and failure
 * listeners, which both reach the host fragment through this object.
 */
package app.chat;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;

public class PasswordUpdateTask implements OnSuccessListener {
    public final ProfileFragment host;
    public final FirebaseUser user;
    public final String newPassword;

    public PasswordUpdateTask(ProfileFragment profileFragment, FirebaseUser firebaseUser, String passwordformatcheck) {
        this.host = profileFragment;
        this.user = firebaseUser;
        this.newPassword = passwordformatcheck;
    }

    @Override
    public void onSuccess(Object result) {
        FirebaseUser firebaseUser = this.user;
        String password = this.newPassword;
        // The listeners are attached to the returned task, so each of them runs only after
        // updatePassword completes.
        Task<Void> task = firebaseUser.updatePassword(password);
        task.addOnSuccessListener(new PasswordUpdateSuccessListener(this));
        task.addOnFailureListener(new PasswordUpdateFailureListener(this));
    }
}
