// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database): a path in the
// in-memory tree. Listeners hear what is there when added, then every change under their path.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Accepts any characters, where the real child throws on '.', '#', '$', '[' or ']'.
     */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                childPath.add(name);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /**
     * Writes and notifies listeners before returning; the real call is asynchronous and returns a
     * Task.
     */
    public void setValue(Object value) {
        Object old = database.root;
        database.root = put(old, 0, tree(value));
        for (Registration registration : new ArrayList<>(database.registrations)) {
            registration.tell(registration.reference.at(old), registration.reference.at(database.root), false);
        }
    }

    public void removeValue() {
        setValue(null);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(new Registration(this, listener, null));
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(new Registration(this, null, listener));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        unregister(listener, null);
    }

    public void removeEventListener(ChildEventListener listener) {
        unregister(null, listener);
    }

    // the listener stops hearing this path
    private void unregister(ValueEventListener valueListener, ChildEventListener childListener) {
        database.registrations.removeIf(registration -> registration.reference.path.equals(path)
                && registration.valueListener == valueListener && registration.childListener == childListener);
    }

    /**
     * The current data is delivered inside the add call, not later as in the real database.
     */
    private void register(Registration registration) {
        database.registrations.add(registration);
        registration.tell(null, at(database.root), true);
    }

    private String key() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    private Object at(Object node) {
        for (String name : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
        }
        return node;
    }

    // a copy of node with the value under path from index i replaced; empty maps are dropped, as the real one does
    @SuppressWarnings("unchecked")
    private Object put(Object node, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = node instanceof Map ? new TreeMap<>((Map<String, Object>) node) : new TreeMap<String, Object>();
        Object child = put(map.get(path.get(i)), i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /**
     * Only maps become nodes: beans and lists are stored whole and numbers keep their type, where
     * the real database maps them and reads whole numbers back as Long.
     */
    private static Object tree(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = tree(entry.getValue());
            if (child != null) {
                map.put(entry.getKey().toString(), child);
            }
        }
        return map.isEmpty() ? null : map;
    }

    @SuppressWarnings("unchecked")
    private static TreeMap<String, Object> children(Object node) {
        return node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<String, Object>();
    }

    static class Registration {
        final DatabaseReference reference;
        final ValueEventListener valueListener;
        final ChildEventListener childListener;

        Registration(DatabaseReference reference, ValueEventListener valueListener, ChildEventListener childListener) {
            this.reference = reference;
            this.valueListener = valueListener;
            this.childListener = childListener;
        }

        /**
         * onChildMoved and onCancelled are never called here.
         */
        void tell(Object before, Object after, boolean added) {
            if (valueListener != null) {
                if (added || !Objects.equals(before, after)) {
                    valueListener.onDataChange(new DataSnapshot(reference.key(), after));
                }
                return;
            }
            TreeMap<String, Object> was = children(before);
            TreeMap<String, Object> now = children(after);
            for (Map.Entry<String, Object> entry : was.entrySet()) {
                if (!now.containsKey(entry.getKey())) {
                    childListener.onChildRemoved(new DataSnapshot(entry.getKey(), entry.getValue()));
                }
            }
            for (Map.Entry<String, Object> entry : now.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
                if (!was.containsKey(entry.getKey())) {
                    childListener.onChildAdded(snapshot, now.lowerKey(entry.getKey()));
                } else if (!was.get(entry.getKey()).equals(entry.getValue())) {
                    childListener.onChildChanged(snapshot, now.lowerKey(entry.getKey()));
                }
            }
        }
    }
}
