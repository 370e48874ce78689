// Stand-in for Cloud Storage for Firebase (com.google.firebase:firebase-storage): files are kept
// under their path in the app's files folder for this process, and each has a file:// download URL
// that the app (and Picasso) can read back.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {
    final File root;

    private FirebaseStorage(Context context) {
        root = new File(context.getFilesDir(), "firebase-storage");
        deleteTree(root); // a new process starts with an empty bucket
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }

    public static FirebaseStorage getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        return app.get(FirebaseStorage.class, () -> new FirebaseStorage(app.getApplicationContext()));
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }

    public StorageReference getReference(String path) {
        return getReference().child(path);
    }

    /** Takes a download URL that this storage gave out, or a gs:// URL. */
    public StorageReference getReferenceFromUrl(String url) {
        String prefix = android.net.Uri.fromFile(root).toString() + "/";
        if (url != null && url.startsWith(prefix)) {
            return getReference(android.net.Uri.decode(url.substring(prefix.length())));
        }
        if (url != null && url.startsWith("gs://") && url.indexOf('/', 5) > 0) {
            return getReference(url.substring(url.indexOf('/', 5) + 1));
        }
        throw new IllegalArgumentException("The storage Uri could not be parsed.");
    }
}
