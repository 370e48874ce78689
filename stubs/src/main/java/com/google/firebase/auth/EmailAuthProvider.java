// Stand-in for Firebase Authentication: makes email/password credentials.
package com.google.firebase.auth;

public final class EmailAuthProvider {
    private EmailAuthProvider() {
    }

    public static AuthCredential getCredential(String email, String password) {
        return new AuthCredential(email, password);
    }
}
