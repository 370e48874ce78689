// Stand-in for Cloud Storage for Firebase: an upload, finished when it is handed back.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;

public class UploadTask extends Task<UploadTask.TaskSnapshot> {
    private final StorageReference reference;

    UploadTask(StorageReference reference) {
        this.reference = reference;
    }

    void succeed() {
        finish(new TaskSnapshot(reference), null);
    }

    void fail(Exception e) {
        finish(null, e);
    }

    /**
     * Unlike the real snapshot, this one carries no byte counts or metadata.
     */
    public class TaskSnapshot {
        private final StorageReference storage;

        TaskSnapshot(StorageReference storage) {
            this.storage = storage;
        }

        public StorageReference getStorage() {
            return storage;
        }
    }
}
