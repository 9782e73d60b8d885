// Stand-in for Firebase's DatabaseReference (Firebase is not served): one location of the database,
// read once through the REST form on a background thread; the answer comes on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads one location by an HTTP GET of its URL plus .json on a new thread, then posts the parsed
 * JSON, or any failure, to the main looper.
 */
public class DatabaseReference {
    private final String url;

    DatabaseReference(String url) {
        this.url = url;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url + ".json").openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IllegalStateException("HTTP " + connection.getResponseCode());
                }
                JsonElement value;
                try (InputStream in = connection.getInputStream()) {
                    value = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
                }
                main.post(() -> listener.onDataChange(new DataSnapshot(value)));
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError()));
            }
        }).start();
    }
}
