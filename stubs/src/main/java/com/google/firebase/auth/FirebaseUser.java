// Stand-in for Firebase Authentication: a signed-up account.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid;
    private final String email;
    String password;

    FirebaseUser(FirebaseAuth auth, String uid, String email, String password) {
        this.auth = auth;
        this.uid = uid;
        this.email = email;
        this.password = password;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    /** The app never sets a profile name (no updateProfile), so an account here has none: null. */
    public String getDisplayName() {
        return null;
    }

    /**
     * A mismatched email fails here as a wrong password, in a task already complete; the real
     * client checks on the server and completes its task later.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!email.equalsIgnoreCase(credential.email) || !password.equals(credential.password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> updatePassword(String newPassword) {
        if (newPassword == null || newPassword.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        password = newPassword;
        return Tasks.forResult(null);
    }

    public Task<Void> delete() {
        auth.remove(this);
        return Tasks.forResult(null);
    }
}
