// Stand-in for the Firebase Realtime Database client: a location in the tree that can be written.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase db, String path) {
        super(db, path);
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    public DatabaseReference child(String pathString) {
        String child = Values.normalizePath(pathString);
        return new DatabaseReference(db, path.isEmpty() ? child : path + "/" + child);
    }

    public DatabaseReference push() {
        return child(Values.pushId());
    }

    public Task<Void> setValue(Object value) {
        db.write(path, Values.toTree(value));
        return Tasks.forResult(null);
    }

    public Task<Void> updateChildren(Map<String, Object> update) {
        // Each key is written and dispatched alone, so listeners may see a partial update; the
        // real client applies it atomically.
        for (Map.Entry<String, Object> e : update.entrySet()) {
            child(e.getKey()).setValue(e.getValue());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeValue() {
        return setValue(null);
    }

    @Override
    public String toString() {
        return "https://stand-in.firebaseio.local/" + path;
    }
}
