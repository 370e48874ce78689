// Stand-in for Cloud Storage for Firebase: what is known of a stored file.
package com.google.firebase.storage;

public class StorageMetadata {
    private final StorageReference reference;
    private final long size;

    StorageMetadata(StorageReference reference, long size) {
        this.reference = reference;
        this.size = size;
    }

    public long getSizeBytes() {
        return size;
    }

    public StorageReference getReference() {
        return reference;
    }
}
