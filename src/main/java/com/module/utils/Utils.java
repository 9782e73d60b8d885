/*
 * Two confirmations built on DialogHelper.showConfirmDialog with their own strings; each listener
 * runs only when the user presses the positive button, and Cancel just closes the dialog.
 */
package com.module.utils;

import android.app.Activity;
import android.view.View;

import app.ads.DialogHelper;

import com.sm.fevertracker.R;

/**
 * The rate-app and buy-ad-free confirmations.
 */
public class Utils {

    public static void showRateAppDialog(Activity activity, View.OnClickListener onRate) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.rate_app), activity.getString(R.string.rate_app_msg), activity.getString(R.string.rate), onRate);
    }

    public static void showDialogBuyAdFree(Activity activity, View.OnClickListener onBuy) {
        DialogHelper.showConfirmDialog(activity, activity.getString(R.string.remove_ads), activity.getString(R.string.remove_ads_msg), activity.getString(R.string.buy), onBuy);
    }
}
