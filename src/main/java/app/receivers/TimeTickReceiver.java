package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.interfaces.ReminderChecker;

/**
 * Registered for ACTION_TIME_TICK by the reminder service: each minute it has the service check
 * its reminders.
 */
public class TimeTickReceiver extends BroadcastReceiver {
    private ReminderChecker checker;

    public void setReminderChecker(ReminderChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIME_TICK.equals(intent.getAction()) && checker != null) {
            checker.checkReminders();
        }
    }
}
