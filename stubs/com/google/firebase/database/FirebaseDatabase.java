// Stand-in for com.google.firebase.database.FirebaseDatabase (Firebase Realtime Database):
// one in-memory tree for the process, filled through DatabaseReference.setValue/removeValue.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    // null, a leaf value, or a TreeMap<String, Object> of non-empty children
    Object root;

    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }
}
