// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database): the in-memory tree never fails.
package com.google.firebase.database;

public class DatabaseError {
}
