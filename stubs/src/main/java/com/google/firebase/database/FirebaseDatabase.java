// Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database): one
// tree of values per process that really keeps what the app writes. Value listeners fire once at
// once and again after every write that changes what they see, on the main looper, as the real
// client does with its local cache.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {
    final Map<String, Object> root = new TreeMap<>();
    private final List<Registration> registrations = new ArrayList<>();
    private boolean persistenceEnabled;

    public static FirebaseDatabase getInstance() {
        return FirebaseApp.getInstance().get(FirebaseDatabase.class, FirebaseDatabase::new);
    }

    public void setPersistenceEnabled(boolean enabled) {
        // The flag is only stored, nothing reaches disk, and late calls never throw, whereas the
        // real client throws DatabaseException once the instance is in use.
        persistenceEnabled = enabled;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Values.normalizePath(path));
    }

    // ---- the tree ----

    synchronized Object read(String path) {
        Object node = root;
        for (String key : Values.keys(path)) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return node;
    }

    @SuppressWarnings("unchecked")
    synchronized void write(String path, Object value) {
        List<String> keys = Values.keys(path);
        if (keys.isEmpty()) {
            root.clear();
            // A value other than a map written at the root is dropped here, while the real
            // database keeps it.
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
        } else {
            Map<String, Object> node = root;
            List<Map<String, Object>> parents = new ArrayList<>();
            for (String key : keys.subList(0, keys.size() - 1)) {
                parents.add(node);
                Object child = node.get(key);
                if (!(child instanceof Map)) {
                    child = new TreeMap<String, Object>();
                    node.put(key, child);
                }
                node = (Map<String, Object>) child;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) node.remove(last);
            else node.put(last, value);
            // empty parents vanish, as in the real tree
            for (int i = parents.size() - 1; i >= 0 && node.isEmpty(); i--) {
                Map<String, Object> parent = parents.get(i);
                parent.remove(keys.get(i));
                node = parent;
            }
        }
        dispatch();
    }

    // ---- listeners ----

    private static final class Registration {
        final Query query;
        final ValueEventListener listener;
        final boolean once;
        Object seen = Registration.class; // nothing seen yet

        Registration(Query query, ValueEventListener listener, boolean once) {
            this.query = query;
            this.listener = listener;
            this.once = once;
        }
    }

    synchronized void addListener(Query query, ValueEventListener listener, boolean once) {
        Registration registration = new Registration(query, listener, once);
        registrations.add(registration);
        fire(registration);
    }

    synchronized void removeListener(ValueEventListener listener) {
        // Here a listener is dropped from every query, not only from the query whose
        // removeEventListener was called, as in the real client.
        registrations.removeIf(r -> r.listener == listener);
    }

    private void dispatch() {
        for (Registration r : new ArrayList<>(registrations)) {
            if (!r.once) fire(r);
        }
    }

    private void fire(Registration r) {
        DataSnapshot snapshot = r.query.snapshot();
        Object value = snapshot.getValue();
        if (r.seen != Registration.class && Objects.equals(r.seen, value)) return;
        r.seen = value;
        if (r.once) registrations.remove(r);
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean live;
            synchronized (this) {
                live = r.once || registrations.contains(r);
            }
            if (live) r.listener.onDataChange(snapshot);
        });
    }
}
