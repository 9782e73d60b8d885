/*
 * Starts ForegroundService under Robolectric, checks its foreground notification, then adds
 * check-up and medicine rows to the database and sends minute-tick broadcasts. Each tick should
 * start OverlayReminderActivity only for a row due in the current minute. tick() sends the
 * broadcast, drains the main looper and returns the next started activity intent, or null when
 * none was started. Each test starts with one user, "Anna", whose name comes back in every alarm's
 * "formCheckup" extra.
 */
package com.sm.fevertracker.services;

import android.app.Notification;
import android.content.Intent;
import android.os.Looper;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.OverlayReminderActivity;
import com.sm.fevertracker.activities.SplashActivity;
import com.sm.fevertracker.datalayers.database.MedicineModel;
import com.sm.fevertracker.datalayers.database.UserDao;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UserDetailsModel;
import com.sm.fevertracker.datalayers.database.UsersModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reminder service: its ongoing notification, and the minute tick that opens the alarm screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ForegroundServiceTest {
    private UserDao dao;

    @Before
    public void setUp() throws Exception {
        resetProcessState();
        dao = UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao();
        dao.insertUser(new UsersModel("Anna", 60, 0L));
        // Each test works within one minute: keep clear of the minute's end.
        while (Calendar.getInstance().get(Calendar.SECOND) > 55) Thread.sleep(200);
    }

    /**
     * As the check-up and medicine screens start it (Robolectric only records their start).
     */
    private static ForegroundService startService() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ForegroundService.class);
        // create() then startCommand(0, 1) run onCreate and then onStartCommand with flags 0 and
        // start id 1; get() returns the service so its shadow can be read.
        return Robolectric.buildService(ForegroundService.class, start).create().startCommand(0, 1).get();
    }

    private void insertCheckUp(long reminderDate) {
        // Only reminderDate changes between rows, and it is given in milliseconds, while the third
        // argument is the current time in seconds.
        dao.insertUserDetails(new UserDetailsModel(99.5f, 0, System.currentTimeMillis() / 1000, 60, "10:00 AM", reminderDate, null, 1));
    }

    private static Intent tick() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // The broadcast is handled on the main looper, so it must be idled before looking for a
        // started activity.
        shadowOf(Looper.getMainLooper()).idle();
        return nextStarted();
    }

    @Test
    public void runsInTheForegroundAndATickOpensTheCheckUpAlarm() throws Exception {
        ForegroundService service = startService();
        Notification ongoing = shadowOf(service).getLastForegroundNotification();
        assertEquals(service.getString(R.string.reminder), ongoing.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(SplashActivity.class.getName(), shadowOf(ongoing.contentIntent).getSavedIntent().getComponent().getClassName());

        // The same time tomorrow, and no reminder.
        insertCheckUp(System.currentTimeMillis() + 24 * 60 * 60 * 1000L);
        // A reminderDate of 0 stands for no reminder.
        insertCheckUp(0L);
        // Neither tomorrow's row nor the zero row may open an alarm.
        assertNull(tick());
        // Due now: inserted at 10:15:20, it matches a tick in the 10:15 minute, and setUp's wait
        // keeps the tick from falling into 10:16.
        insertCheckUp(System.currentTimeMillis());
        Intent alarm = tick();
        assertEquals(OverlayReminderActivity.class.getName(), alarm.getComponent().getClassName());
        // true marks a check-up alarm, as opposed to a medicine one.
        assertTrue(alarm.getBooleanExtra("checkupOrMedicine", false));
        assertEquals("Anna", alarm.getStringExtra("formCheckup"));
    }

    @Test
    public void aMedicineTimeOpensItsAlarmOnlyInItsMinute() throws Exception {
        startService();
        Calendar now = Calendar.getInstance();
        // A clone, so that now keeps the current minute.
        Calendar next = (Calendar) now.clone();
        // add carries into the hour, e.g. 9:59 becomes 10:0.
        next.add(Calendar.MINUTE, 1);
        // Times are written as "H:m" without zero padding, e.g. "9:5" for 09:05; this row falls in
        // the next minute, so it must not fire.
        dao.insertMedicine(new MedicineModel("Ibuprofen", "200.0mg", next.get(Calendar.HOUR_OF_DAY) + ":" + next.get(Calendar.MINUTE), true, 1));
        // In the current minute but with false, and the tick below expects no alarm from it.
        dao.insertMedicine(new MedicineModel("Aspirin", "100.0mg", now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE), false, 1));
        assertNull(tick());
        // A comma-separated list of times that fires when any one of them is the current minute.
        dao.insertMedicine(new MedicineModel("Paracetamol", "500.0mg", "3:7," + now.get(Calendar.HOUR_OF_DAY) + ":" + now.get(Calendar.MINUTE), true, 1));
        Intent alarm = tick();
        assertFalse(alarm.getBooleanExtra("checkupOrMedicine", true));
        assertEquals("Anna", alarm.getStringExtra("formCheckup"));
        assertEquals("Paracetamol", alarm.getStringExtra("medicineName"));
        assertEquals("500.0mg", alarm.getStringExtra("medicineDose"));
        // Only one alarm was started by that tick: no second activity opened for Ibuprofen or
        // Aspirin is left waiting.
        assertNull(nextStarted());
    }
}
