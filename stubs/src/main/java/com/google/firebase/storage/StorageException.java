// Stand-in for Cloud Storage for Firebase: a failed storage request.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
