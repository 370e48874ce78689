// Stand-in for Cloud Storage for Firebase: a file's place in the bucket.
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * Each call here reads or writes the local file on the calling thread and returns an already
 * finished task, unlike the real library, whose requests go over the network and complete later.
 */
public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    File file() {
        return new File(storage.root, path);
    }

    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (sb.length() > 0) sb.append('/');
            sb.append(part);
        }
        return new StorageReference(storage, sb.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public UploadTask putBytes(byte[] bytes) {
        UploadTask task = new UploadTask(this);
        try {
            write(bytes);
            task.succeed();
        } catch (IOException e) {
            task.fail(new StorageException(e.getMessage()));
        }
        return task;
    }

    public UploadTask putFile(Uri uri) {
        UploadTask task = new UploadTask(this);
        try (InputStream in = com.google.firebase.FirebaseApp.getInstance().getApplicationContext()
                .getContentResolver().openInputStream(uri)) {
            byte[] bytes = in.readAllBytes();
            write(bytes);
            task.succeed();
        } catch (IOException | RuntimeException e) {
            task.fail(new StorageException("An unknown error occurred, please check the HTTP result code and inner exception for server response."));
        }
        return task;
    }

    private void write(byte[] bytes) throws IOException {
        File f = file();
        f.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
    }

    private StorageException notFound() {
        return new StorageException("Object does not exist at location.");
    }

    public Task<Uri> getDownloadUrl() {
        return file().isFile() ? Tasks.forResult(Uri.fromFile(file())) : Tasks.forException(notFound());
    }

    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        File f = file();
        if (!f.isFile()) return Tasks.forException(notFound());
        if (f.length() > maxDownloadSizeBytes) {
            return Tasks.forException(new StorageException("the maximum allowed buffer size was exceeded."));
        }
        try {
            return Tasks.forResult(Files.readAllBytes(f.toPath()));
        } catch (IOException e) {
            return Tasks.forException(new StorageException(e.getMessage()));
        }
    }

    public Task<StorageMetadata> getMetadata() {
        return file().isFile() ? Tasks.forResult(new StorageMetadata(this, file().length())) : Tasks.forException(notFound());
    }

    public Task<Void> delete() {
        return file().delete() ? Tasks.forResult(null) : Tasks.forException(notFound());
    }
}
