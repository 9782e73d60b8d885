package com.common.module.utils;

import android.app.Activity;
import android.view.View;

import app.ads.DialogHelper;

import com.common.module.model.AdsOfThisCategory;
import com.sm.fevertracker.R;

/**
 * Helpers of the shared module.
 */
public class CommonUtils {

    /**
     * Asks before leaving for the store page of a promoted app; onConfirm opens it.
     */
    public static void showNavigateToPlaystoreDialog(Activity activity, AdsOfThisCategory ad, View.OnClickListener onConfirm) {
        DialogHelper.showConfirmDialog(activity, ad.getAppName(), activity.getString(R.string.open_store_msg), activity.getString(R.string.open), onConfirm);
    }
}
