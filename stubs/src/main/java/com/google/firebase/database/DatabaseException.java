// Stand-in for the Firebase Realtime Database client: a failed read, write or conversion.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
