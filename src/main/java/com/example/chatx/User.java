package com.example.chatx;

/**
 * The users/<uid> record. The uid is the node's key, not a stored field, so readers set it after
 * reading; getFirebaseUID is the name SearchActivity reads it under.
 */
public class User {
    public String name;
    public String email;
    public String status;
    public String profilePhoto;
    private String uid;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getStatus() {
        return status;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getFirebaseUID() {
        return uid;
    }
}
