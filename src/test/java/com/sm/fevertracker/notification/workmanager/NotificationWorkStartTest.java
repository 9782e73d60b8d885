/*
 * Checks that opening the home screen schedules one piece of work for NotificationWorkStart, then
 * runs that worker at once and inspects the notification it posts through Robolectric's shadow of
 * NotificationManager. The scheduled request is left waiting, so a fresh one-time request of the
 * same worker class is what actually runs.
 */
package com.sm.fevertracker.notification.workmanager;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.sm.fevertracker.R;
import com.sm.fevertracker.activities.MainActivity;
import com.sm.fevertracker.activities.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The daily check-up notification: home schedules it, and its run posts the notification.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationWorkStartTest {
    @Before
    public void setUp() throws Exception {
        resetProcessState();
        setOffline();
    }

    @Test
    public void homeSchedulesItAndItsRunPostsTheNotificationThatOpensTheApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // setup() takes MainActivity through create, start and resume, which is when home
        // schedules the work looked up below.
        Robolectric.buildActivity(MainActivity.class).setup();
        WorkManager workManager = WorkManager.getInstance(context);
        // WorkManager tags every request with its worker's fully qualified class name, so this
        // finds the scheduled request without knowing its id.
        List<WorkInfo> scheduled = workManager.getWorkInfosByTag(NotificationWorkStart.class.getName()).get();
        // Exactly one: scheduling the work twice from home would fail here.
        assertEquals(1, scheduled.size());
        // ENQUEUED rather than RUNNING or SUCCEEDED, because its start is delayed to the daily
        // hour.
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.get(0).getState());

        // The scheduled one waits for the daily hour: run the same work now.
        workManager.enqueue(OneTimeWorkRequest.from(NotificationWorkStart.class));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The worker runs on WorkManager's own executor, so the test polls until a notification
        // appears instead of checking straight after enqueue.
        waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.daily_checkup), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.daily_checkup_msg), notification.extras.getString(Notification.EXTRA_TEXT));
        // contentIntent is a PendingIntent; its shadow gives back the Intent it wraps, whose
        // component must be SplashActivity.
        assertEquals(SplashActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
