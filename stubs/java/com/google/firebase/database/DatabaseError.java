// Stand-in for Firebase's DatabaseError (Firebase is not served): tells a listener that a read failed.
package com.google.firebase.database;

public class DatabaseError {
    DatabaseError() {
    }
}
