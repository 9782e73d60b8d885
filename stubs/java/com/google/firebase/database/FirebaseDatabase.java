// Stand-in for the Firebase Realtime Database client (Firebase is not served). It reads the
// database through its REST form (GET <firebase_database_url>/<path>.json), which the stand-in
// server in stubs/server answers. No local cache is kept.
package com.google.firebase.database;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static synchronized FirebaseDatabase getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        int id = context.getResources().getIdentifier("firebase_database_url", "string", context.getPackageName());
        String url = context.getString(id);
        if (instance == null || !instance.url.equals(url)) {
            instance = new FirebaseDatabase(url);
        }
        return instance;
    }

    /**
     * This client keeps no local copy, so there is nothing to persist.
     */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url + "/" + path);
    }
}
