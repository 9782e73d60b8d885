/*
 * Sends debug messages to Logcat only while the static enabled flag is set; d and print both just
 * forward to log.
 */
package app.ads.util;

import android.util.Log;

/**
 * Debug logging; silent unless {@link #enabled} is set.
 */
public class DebugLog {
    public static boolean enabled = false;

    public static void log(String tag, String msg) {
        if (enabled) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        log(tag, msg);
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
