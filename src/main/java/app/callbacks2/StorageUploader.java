/*
 * Starts a byte upload to the given Storage path and returns its task.
 */
package app.callbacks2;

public final class StorageUploader {

    public static com.google.firebase.storage.UploadTask uploadBytes(String filePath, byte[] data) {
        return com.google.firebase.storage.FirebaseStorage.getInstance().getReference().child(filePath).putBytes(data);
    }
}
