/*
 * Checks and requests runtime permissions and shows an explanation dialog, held in a static field
 * so dismissDialog can close it from anywhere.
 */
package app.ads;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.sm.fevertracker.R;

/**
 * Runtime permission checks and the dialog that explains why they are needed.
 */
public class PermissionHelper {
    /**
     * Static, so it keeps a reference to the last dialog shown until dismissDialog clears it.
     */
    private static AlertDialog dialog;

    public static boolean hasAllPermissions(Activity activity, String[] permissions) {
        // Stops at the first permission not granted; an empty array counts as all granted.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * True when the system would still show its permission prompt for at least one of them.
     */
    public static boolean shouldShowRationale(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return true;
            }
        }
        return false;
    }

    public static void showPermissionDialog(Activity activity, String title, String message, View.OnClickListener onAllow, View.OnClickListener onDeny) {
        // Not cancelable, so the user must pick Allow or Deny; each listener receives the clicked
        // button as its view.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.allow, (d, which) -> onAllow.onClick(((AlertDialog) d).getButton(which)))
                .setNegativeButton(R.string.deny, (d, which) -> onDeny.onClick(((AlertDialog) d).getButton(which)))
                .create();
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was already hidden, so a second call does nothing.
        dialog = null;
    }
}
