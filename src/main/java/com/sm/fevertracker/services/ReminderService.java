/*
 * Runs as a WorkManager task that opens the overlay reminder screen, passing no extras, and
 * reports success.
 */
package com.sm.fevertracker.services;

import android.content.Context;
import android.content.Intent;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ads.util.DebugLog;

import com.sm.fevertracker.activities.OverlayReminderActivity;

public class ReminderService extends Worker {

    public ReminderService(Context context, WorkerParameters workerParams) {
        super(context, workerParams);


    }

    @Override
    public Result doWork() {
        DebugLog.log("qqq_q", "CALLED");
        Intent i = new Intent(getApplicationContext(), OverlayReminderActivity.class);

        // NEW_TASK is required to start an activity from the application context outside an
        // activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(i);
        return Result.success();
    }
}
