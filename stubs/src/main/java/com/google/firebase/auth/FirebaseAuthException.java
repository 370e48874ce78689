// Stand-in for Firebase Authentication: a refused request with the service's message (the app reads no error code).
package com.google.firebase.auth;

public class FirebaseAuthException extends Exception {
    public FirebaseAuthException(String errorCode, String message) {
        super(message);
    }
}
