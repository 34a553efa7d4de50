package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for Firebase Authentication, a sign-in service that is not rebuilt here: any non-empty
 * email and password sign in, as the uid made of the email's part before '@', so that the data can
 * hold users/&lt;uid&gt;. No password is checked.
 */
public class FirebaseAuth {
    private static FirebaseAuth instance;
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        if (email.isEmpty() || password.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Given String is empty or null"));
        }
        currentUser = new FirebaseUser(email.split("@")[0]);
        return Tasks.forResult(new AuthResult() {
        });
    }
}
