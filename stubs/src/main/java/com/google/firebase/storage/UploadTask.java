// Stand-in for Cloud Storage for Firebase: an upload, finished when it is handed back.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final StorageReference reference;

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    void succeed(long bytes) {
        finish(new TaskSnapshot(reference, bytes), null);
    }

    void fail(Exception e) {
        finish(null, e);
    }

    public class TaskSnapshot {
        private final StorageReference storage;
        private final long bytes;

        TaskSnapshot(StorageReference storage, long bytes) {
            this.storage = storage;
            this.bytes = bytes;
        }

        public StorageReference getStorage() {
            return storage;
        }

        public StorageMetadata getMetadata() {
            return new StorageMetadata(storage, bytes);
        }

        public long getBytesTransferred() {
            return bytes;
        }

        public long getTotalByteCount() {
            return bytes;
        }
    }
}
