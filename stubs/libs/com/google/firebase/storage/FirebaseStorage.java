// Stand-in for firebase-storage (com.google.firebase.storage), written from the app's calls: a
// local storage server that keeps uploaded objects under the app's files dir ("almacenamiento"),
// taking the context from the served FirebaseApp.
package com.google.firebase.storage;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.io.File;

public class FirebaseStorage {

    final Context context;
    final File carpeta;

    private FirebaseStorage(Context context) {
        this.context = context;
        this.carpeta = new File(context.getFilesDir(), "almacenamiento");
    }

    public static FirebaseStorage getInstance() {
        return new FirebaseStorage(FirebaseApp.getInstance().getApplicationContext());
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
