// Stand-in for firebase-auth's FirebaseUser, written from the app's calls: the locally signed-in
// anonymous user.
package com.google.firebase.auth;

public class FirebaseUser {

    private final String uid;

    FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
