package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseException (see FirebaseDatabase): a call the client refuses. */
public class DatabaseException extends RuntimeException {
    DatabaseException(String message) {
        super(message);
    }
}
