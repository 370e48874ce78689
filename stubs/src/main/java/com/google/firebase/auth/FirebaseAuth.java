// Stand-in for Firebase Authentication (com.google.firebase:firebase-auth): email/password
// accounts kept in this process, the signed-in user, sign-out, password reset mails (recorded,
// not sent), password update and account deletion. Results come back as tasks, as in the real API.
package com.google.firebase.auth;

import android.util.Patterns;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class FirebaseAuth {
    final Map<String, FirebaseUser> accounts = new LinkedHashMap<>();
    /** Addresses that a password reset mail was sent to, in order. */
    public final List<String> sentResetMails = new ArrayList<>();
    private FirebaseUser currentUser;
    private final Random random = new Random(28);

    public static FirebaseAuth getInstance() {
        return FirebaseApp.getInstance().get(FirebaseAuth.class, FirebaseAuth::new);
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public String getUid() {
        return currentUser == null ? null : currentUser.getUid();
    }

    public void signOut() {
        currentUser = null;
    }

    private static boolean badEmail(String email) {
        return email == null || !Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        // A null or empty email gives a failed task here; Firebase throws IllegalArgumentException
        // instead. Every error here is a plain FirebaseAuthException, not Firebase's subclasses
        // such as FirebaseAuthWeakPasswordException, so instanceof checks on those never match.
        if (badEmail(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (password == null || password.length() < 6) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WEAK_PASSWORD",
                    "The given password is invalid. [ Password should be at least 6 characters ]"));
        }
        if (accounts.containsKey(email.toLowerCase())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        FirebaseUser user = new FirebaseUser(this, newUid(), email, password);
        accounts.put(email.toLowerCase(), user);
        // The new user is signed in before this call returns, while Firebase signs in only when
        // the task completes.
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    /** A new account's id: 28 letters and digits, as the service gives. */
    private String newUid() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder uid = new StringBuilder();
        for (int i = 0; i < 28; i++) uid.append(chars.charAt(random.nextInt(chars.length())));
        return uid.toString();
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = email == null ? null : accounts.get(email.toLowerCase());
        if (user == null) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        if (!user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        currentUser = user;
        return Tasks.forResult(new AuthResult());
    }

    public Task<Void> sendPasswordResetEmail(String email) {
        if (badEmail(email)) {
            return Tasks.forException(new FirebaseAuthException("ERROR_INVALID_EMAIL", "The email address is badly formatted."));
        }
        if (!accounts.containsKey(email.toLowerCase())) {
            return Tasks.forException(new FirebaseAuthException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier. The user may have been deleted."));
        }
        sentResetMails.add(email);
        return Tasks.forResult(null);
    }

    void remove(FirebaseUser user) {
        accounts.remove(user.getEmail().toLowerCase());
        if (currentUser == user) currentUser = null;
    }
}
