package com.google.firebase.database;

/** Stand-in for Firebase's DatabaseError (see FirebaseDatabase): why a read was refused. */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
