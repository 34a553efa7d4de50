package com.google.firebase.database;

import java.util.Collections;
import java.util.Map;

/** Stand-in for Firebase's ServerValue (see FirebaseDatabase): replaced by the time of the write. */
public class ServerValue {
    public static final Map<String, String> TIMESTAMP = Collections.singletonMap(".sv", "timestamp");
}
