/*
 * Runs as WorkManager work and posts a notification whose title and text come from string
 * resources; tapping it launches SplashActivity and dismisses it. Each run registers the channel
 * before it notifies. Because the notification id is fixed, a new run replaces an earlier
 * notification that is still shown instead of adding another.
 */
package com.sm.fevertracker.notification.workmanager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.SplashActivity;

/**
 * Enqueued by the home screen to run at the daily reminder time: posts the notification that
 * reminds the user to check the temperature; a tap opens the app.
 */
public class NotificationWorkStart extends Worker {
    private static final String CHANNEL_ID = "daily_checkup";
    private static final int NOTIFICATION_ID = 2;

    public NotificationWorkStart(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        Context context = getApplicationContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android 8.0 on. Creating a channel that already exists only
        // updates it, so repeating this on every run does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.daily_checkup), NotificationManager.IMPORTANCE_DEFAULT));
        }
        PendingIntent openApp = PendingIntent.getActivity(context, 0, new Intent(context, SplashActivity.class), 0);
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.daily_checkup))
                .setContentText(context.getString(R.string.daily_checkup_msg))
                .setContentIntent(openApp)
                .setAutoCancel(true)
                .build());
        // Returns success unconditionally, so WorkManager never retries this work.
        return Result.success();
    }
}
