// Stand-in for the Firebase Realtime Database client: a read of one location, ordered, filtered
// and limited as the real queries are.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private String orderChild;      // null: by key
    private Object equal;
    private boolean hasEqual;
    private int limit;              // > 0: the last children only

    Query(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    private Query copy() {
        Query q = new Query(db, path);
        q.orderChild = orderChild;
        q.equal = equal;
        q.hasEqual = hasEqual;
        q.limit = limit;
        return q;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    /**
     * Does nothing here, since the whole tree already lives in this process.
     */
    public void keepSynced(boolean keepSynced) {
    }

    public Query orderByChild(String child) {
        Query q = copy();
        q.orderChild = Values.normalizePath(child);
        return q;
    }

    public Query orderByKey() {
        Query q = copy();
        q.orderChild = null;
        return q;
    }

    private Query equal(Object value) {
        Query q = copy();
        q.equal = value;
        q.hasEqual = true;
        return q;
    }

    public Query equalTo(String value) {
        return equal(value);
    }

    public Query equalTo(double value) {
        return equal(value);
    }

    public Query equalTo(boolean value) {
        return equal(value);
    }

    public Query limitToLast(int limit) {
        Query q = copy();
        // Zero or a negative limit means no limit here, whereas the real client throws
        // IllegalArgumentException for a limit below one.
        q.limit = limit;
        return q;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addListener(this, listener, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        db.addListener(this, listener, true);
    }

    public void removeEventListener(ValueEventListener listener) {
        db.removeListener(listener);
    }

    private Object sortValue(String key, Object child) {
        if (orderChild == null) return key;
        Object node = child;
        for (String k : Values.keys(orderChild)) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return node;
    }

    /** What a listener on this query sees now. */
    DataSnapshot snapshot() {
        Object value = db.read(path);
        boolean filtered = orderChild != null || hasEqual || limit > 0;
        if (value instanceof Map && filtered) {
            List<Map.Entry<String, Object>> children = new ArrayList<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                String key = (String) e.getKey();
                Object v = sortValue(key, e.getValue());
                if (hasEqual && compare(v, equal, orderChild == null) != 0) continue;
                children.add(new java.util.AbstractMap.SimpleEntry<>(key, e.getValue()));
            }
            children.sort((a, b) -> {
                if (orderChild == null) return Values.compareKeys(a.getKey(), b.getKey());
                int c = Values.compareValues(sortValue(a.getKey(), a.getValue()), sortValue(b.getKey(), b.getValue()));
                return c != 0 ? c : Values.compareKeys(a.getKey(), b.getKey());
            });
            if (limit > 0 && children.size() > limit) {
                children = children.subList(children.size() - limit, children.size());
            }
            Map<String, Object> ordered = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : children) ordered.put(e.getKey(), e.getValue());
            value = ordered.isEmpty() ? null : ordered;
        } else if (value instanceof Map) {
            Map<?, ?> node = (Map<?, ?>) value;
            Map<String, Object> ordered = new LinkedHashMap<>();
            node.keySet().stream().map(String.class::cast).sorted(Values::compareKeys)
                    .forEach(k -> ordered.put(k, node.get(k)));
            value = ordered;
        }
        return new DataSnapshot(getRef(), Values.copy(value));
    }

    private static int compare(Object value, Object bound, boolean keyOrder) {
        if (keyOrder) return Values.compareKeys(String.valueOf(value), String.valueOf(bound));
        return Values.compareValues(value, bound);
    }
}
