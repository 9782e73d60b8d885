/*
 * Runs as a foreground service that watches the clock and raises reminder screens. On creation it
 * takes the database, registers a receiver for the system's once-a-minute time-tick broadcast with
 * this service as its reminder checker, and posts the ongoing notification that keeps it in the
 * foreground. checkReminders compares each stored checkup reminder, and each daily medicine time,
 * against the current minute. On an exact match it launches the overlay reminder activity, with
 * extras telling it which kind of reminder it is.
 */
package com.sm.fevertracker.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.interfaces.ReminderChecker;
import app.receivers.TimeTickReceiver;
import app.ads.AppConstants;
import app.ads.util.DebugLog;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.OverlayReminderActivity;
import com.sm.fevertracker.activities.SplashActivity;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Implements ReminderChecker so this service can be handed to the time-tick receiver as its
 * checker.
 */
public class ForegroundService extends Service implements ReminderChecker {

    private NotificationManager notificationManager;
    private NotificationChannel notificationChannel;
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Set in initialize and used in checkReminders to look up the user name for a matched
     * reminder.
     */
    UserDatabase database;
    /**
     * Kept as a field so onDestroy can unregister the same instance that was registered in
     * onCreate.
     */
    TimeTickReceiver timeTickReceiver;

    private void initialize() {

        // The database is assigned before the receiver is registered, since checkReminders reads
        // it when a reminder matches.
        this.database = UserDatabase.getInstance(this);
        registerTimeTickReceiver();
        showForegroundNotification();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialize();
    }


    /**
     * Start intents carry nothing, because all setup happens once in onCreate. START_NOT_STICKY
     * means the system does not recreate the service after killing it unless new start requests
     * are pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in registerTimeTickReceiver, so the receiver does not
        // outlive the service.
        unregisterReceiver(timeTickReceiver);
    }

    /**
     * Returning null makes the service start-only, so clients cannot bind to it.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void registerTimeTickReceiver() {
        timeTickReceiver = new TimeTickReceiver();
        timeTickReceiver.setReminderChecker(this);
        // ACTION_TIME_TICK reaches only receivers registered at runtime and is sent at each minute
        // boundary.
        registerReceiver(timeTickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
    }

    private void showForegroundNotification() {
        // The package name doubles as the notification channel id, so the channel created below
        // and the builder share one id.
        String channelId = getPackageName();
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // If the service is unavailable, the method returns before startForeground, so the service
        // keeps running without a foreground notification.
        if (notificationManager == null) {
            return;
        }
        // Channels exist only from Android O. On older versions the builder's own priority and
        // vibration settings apply instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance together with no sound and no vibration keeps the ongoing
            // notification silent, and secret visibility hides it on the lock screen.
            notificationChannel = new NotificationChannel(channelId, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription(getString(R.string.scheduled_notification));
            notificationChannel.enableLights(true);
            notificationChannel.setSound(null, null);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Tapping the notification opens the splash screen.
        PendingIntent pendingIntentMain = PendingIntent.getActivity(this, 0, new Intent(this, SplashActivity.class), 0);

        notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.ic_notification);
        notificationBuilder.setVibrate(new long[]{0});
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        notificationBuilder.setContentTitle(getString(R.string.reminder));
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorAccent));
        notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_SECRET);
        notificationBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        notificationBuilder.setWhen(0);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntentMain);
        // The notification is posted and then passed to startForeground under the same id, so both
        // calls refer to a single notification.
        notificationManager.notify(AppConstants.reminderNotificationId, notificationBuilder.build());

        startForeground(AppConstants.reminderNotificationId, notificationBuilder.build());
    }


    @Override
    public void checkReminders() {

        // For checkup reminders, each stored reminder date is broken into fields in the device's
        // default time zone and compared to now down to the minute, ignoring seconds. A reminder
        // at 14:05:40 therefore matches any check made between 14:05:00 and 14:05:59.
        List<UserDetailsModel> userDetailsModels = UserDatabase.getInstance(this).userDao().getUserDetails();

        if (!userDetailsModels.isEmpty()) {
            for (UserDetailsModel checkup : userDetailsModels) {

                Calendar reminder = Calendar.getInstance();
                reminder.setTimeInMillis(checkup.getReminderDate());

                Calendar now = Calendar.getInstance();

                int rDay = reminder.get(Calendar.DATE);
                int rMonth = reminder.get(Calendar.MONTH);
                int rYear = reminder.get(Calendar.YEAR);
                int rHour = reminder.get(Calendar.HOUR_OF_DAY);
                int rMin = reminder.get(Calendar.MINUTE);

                int nDay = now.get(Calendar.DATE);
                int nMonth = now.get(Calendar.MONTH);
                int nYear = now.get(Calendar.YEAR);
                int nHour = now.get(Calendar.HOUR_OF_DAY);
                int nMin = now.get(Calendar.MINUTE);

                // All five fields must agree. Calendar.MONTH is zero-based on both sides, so the
                // comparison is consistent, but the logged month reads one lower than the calendar
                // month.
                if (rYear == nYear && rMonth == nMonth && rDay == nDay && rHour == nHour && rMin == nMin) {
                    //we got a match
                    DebugLog.log("time_q", rDay + "/" + rMonth + "/" + rYear + " -- " + rHour + ":" + rMin + " ** " + nDay + "/" + nMonth + "/" + nYear + " -- " + nHour + ":" + nMin);

                    String name = database.userDao().userNameById(checkup.getUserId());
                    Intent i = new Intent(getApplicationContext(), OverlayReminderActivity.class);
                    // True marks a checkup reminder. The medicine branch sets it to false and adds
                    // the dose and name.
                    i.putExtra("checkupOrMedicine", true);
                    i.putExtra("formCheckup", name);
                    DebugLog.log("Fever tracker checkup", name);
                    // Starting an activity from a service context requires NEW_TASK, and
                    // CLEAR_TASK used with it clears any existing task before the overlay starts.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);

                }

            }
        }

        List<MedicineModel> medicineModels = UserDatabase.getInstance(this).userDao().getAllMedicines();

        // Medicine reminders are expanded first: a reminderTime of "08:30,20:15" with the reminder
        // on becomes two copies holding "08:30" and "20:15", and each is checked separately below.
        List<MedicineModel> singleTimeMedicines = new ArrayList<>();
        if (!medicineModels.isEmpty()) {

            for (MedicineModel m : medicineModels) {
                String reminderTime = m.getReminderTime();
                // Times of length 0 or 1, and reminders that are switched off, are skipped before
                // splitting.
                if (reminderTime.length() > 1 && m.isReminderOn()) {

                    String[] timeOfDay = reminderTime.split(",");
                    for (String s : timeOfDay) {
                        MedicineModel medicineModel = new MedicineModel(m.getMedicineName(), m.getDose(), s, m.isReminderOn(), m.getUserId());
                        singleTimeMedicines.add(medicineModel);
                    }
                }
            }


            for (MedicineModel m : singleTimeMedicines) {
                String time = m.getReminderTime();
                // Each entry must be in hour:minute form with integer parts, so "20:15" gives hour
                // 20 and minute 15.
                String[] timeParts = time.split(":");
                int hour = Integer.parseInt(timeParts[0]);
                int minute = Integer.parseInt(timeParts[1]);
                //scheduling date time

                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

                calendar.set(year, month, dayOfMonth, hour, minute);

                //now date time

                Calendar now = Calendar.getInstance();
                int nDayOfMonth = now.get(Calendar.DAY_OF_MONTH);
                int nMonth = now.get(Calendar.MONTH);
                int nYear = now.get(Calendar.YEAR);
                int nHourOfDay = now.get(Calendar.HOUR_OF_DAY);
                int nMinute = now.get(Calendar.MINUTE);

                // The date parts come from a calendar read just before now, so the match rests on
                // the hour and minute. A time of 20:15 matches any check made during 20:15 on any
                // day.
                if (year == nYear && month == nMonth && dayOfMonth == nDayOfMonth && hour == nHourOfDay && minute == nMinute) {
                    //we got a match
                    String userName = database.userDao().userNameById(m.getUserId());
                    Intent i = new Intent(getApplicationContext(), OverlayReminderActivity.class);
                    i.putExtra("checkupOrMedicine", false);
                    i.putExtra("formCheckup", userName);
                    i.putExtra("medicineDose", m.getDose());
                    i.putExtra("medicineName", m.getMedicineName());
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplicationContext().startActivity(i);
                }
            }
        }

    }
}
