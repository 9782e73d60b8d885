package com.common.module.utils;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.ImageFileUtils;

import com.bumptech.glide.Glide;

/**
 * File and image helpers of the shared module.
 */
public class FileUtils {

    /**
     * The stored ad data (see ImageFileUtils.writeDataFile); "" when there is none.
     */
    public static String readDataFromFile(Context context) {
        return ImageFileUtils.readDataFile(context);
    }

    public static void loadImageFromPath(ImageView imageView, String imageUrl, String appName, TextView title, Context context) {
        Glide.with(context).load(imageUrl).into(imageView);
        title.setText(appName);
    }
}
