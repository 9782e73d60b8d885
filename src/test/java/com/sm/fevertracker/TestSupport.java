package com.sm.fevertracker;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import app.ads.AppConstants;

import butterknife.internal.DebouncingOnClickListener;

import com.common.module.storage.AppPref;
import com.sm.fevertracker.activities.BaseActivity;
import com.sm.fevertracker.application.BaseApplication;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests. Each test gets a fresh application from Robolectric, so what a new process
 * would start without (the app's singletons and process-wide flags) is dropped before it.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetProcessState() throws Exception {
        // WorkManager starts with the process through the manifest's InitializationProvider,
        // which Robolectric does not run: do what it does.
        setStatic(WorkManagerImpl.class, "sDelegatedInstance", null);
        setStatic(WorkManagerImpl.class, "sDefaultInstance", null);
        WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        setStatic(UserDatabase.class, "instance", null);
        setStatic(AppPref.class, "instance", null);
        setStatic(BaseActivity.class, "adCodesLoaded", false);
        AppConstants.consent = null;
        // ButterKnife ignores clicks until a runnable of the last test's looper re-enables them.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        BaseApplication.isEnabled = true;
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static AppPref pref() {
        return AppPref.getInstance(RuntimeEnvironment.getApplication());
    }

    public static void setOffline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /**
     * Runs the main looper, its clock going 100 ms a step, until the condition holds (work on
     * other threads posts back to it).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /**
     * Clicks, then lets the looper run what the click posted (ButterKnife re-enables clicks so).
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    public static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
