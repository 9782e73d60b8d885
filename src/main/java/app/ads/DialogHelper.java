/*
 * Builds the app's dialogs on the androidx AlertDialog: showConfirmDialog and showMessageDialog
 * are the two shapes, and the other methods only pick string resources and pass their listener on.
 * showUpdateCheckDialog has VersionChecker read the store off the main thread and, once back on
 * it, picks one of three outcomes. Listeners receive the clicked button as their View, so callers
 * written against View.OnClickListener can be wired straight to a dialog button.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.base.common.version.VersionChecker;
import base.app.core.interfaces.NameCallback;

import com.sm.fevertracker.R;

/**
 * The app's message and confirmation dialogs.
 */
public class DialogHelper {

    /**
     * A dialog with Cancel and a positive button that runs onPositive with the button as its view.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message, String positiveText, View.OnClickListener onPositive) {
        // The positive-button lambda casts the DialogInterface to AlertDialog to look up the
        // clicked button by its which value; AlertDialog closes itself after the listener runs.
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(positiveText, (d, which) -> onPositive.onClick(((AlertDialog) d).getButton(which)))
                .create();
        // Returned after show, so a caller can dismiss it or reach its buttons.
        dialog.show();
        return dialog;
    }

    /**
     * Its single OK button only closes the dialog; nothing is reported back to the caller.
     */
    private static void showMessageDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * positiveText null means "Delete".
     */
    public static void showDeleteItemDialog(Context context, String message, View.OnClickListener onConfirm, String positiveText) {
        // The title is null, so the dialog shows only the message and its two buttons.
        showConfirmDialog(context, null, message, positiveText == null ? context.getString(R.string.delete) : positiveText, onConfirm);
    }

    public static void showInternetConnectionDialog(Activity activity) {
        showMessageDialog(activity, activity.getString(R.string.no_internet_title), activity.getString(R.string.no_internet_msg));
    }

    public static void showBuyAdFreePendingDialog(Activity activity) {
        showMessageDialog(activity, activity.getString(R.string.remove_ads), activity.getString(R.string.purchase_pending_msg));
    }

    public static void showAppUpdateDialog(Activity activity, String version, View.OnClickListener onUpdate) {
        showConfirmDialog(activity, activity.getString(R.string.update_available), activity.getString(R.string.update_msg, version), activity.getString(R.string.update), onUpdate);
    }

    /**
     * Asks the store for the newest version and says whether this one is up to date.
     */
    public static void showUpdateCheckDialog(Activity activity) {
        // Stays null when the package cannot be found; VersionChecker then reports isPublish as
        // false, so the outcome falls to the failed or up-to-date message.
        PackageInfo packageInfo = null;
        try {
            packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        new VersionChecker(activity).checkVersion(packageInfo, (info, storeVersion, storeDate, isPublish) -> {
            // The callback arrives later on the main thread; a finishing activity can no longer
            // host a dialog, so nothing is shown.
            if (activity.isFinishing()) return;
            // isPublish is only true when a store version was read, so the null check below just
            // separates a failed read from an equal or older store version.
            if (isPublish) {
                showAppUpdateDialog(activity, storeVersion, v -> CommonUtils2.openPlayStore(activity));
            } else if (storeVersion == null) {
                showMessageDialog(activity, activity.getString(R.string.check_update), activity.getString(R.string.update_check_failed));
            } else {
                showMessageDialog(activity, activity.getString(R.string.check_update), activity.getString(R.string.up_to_date));
            }
        });
    }

    public static void showRecordDetailsDialog(Context context, String status, String temperature, String pulse, String date, String time, String weight) {
        showMessageDialog(context, status, context.getString(R.string.record_details, temperature, pulse, date, time, weight));
    }

    public static void showEventDetailsDialog(Context context, String name, String description, String date, String time) {
        showMessageDialog(context, name, context.getString(R.string.event_details, description, date, time));
    }

    /**
     * A text field; Add hands the trimmed text to the callback unless it is empty.
     */
    public static void showDefaultNameEntryDialog(Context context, String title, NameCallback callback) {
        // The field is created on each call and read inside the click lambda, so each dialog reads
        // its own text.
        EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.add, (DialogInterface d, int which) -> {
                    String name = input.getText().toString().trim();
                    // Input of only spaces trims to an empty string and is dropped without a
                    // message; the dialog closes either way.
                    if (!TextUtils.isEmpty(name)) callback.onNameAdded(name);
                })
                .show();
    }
}
