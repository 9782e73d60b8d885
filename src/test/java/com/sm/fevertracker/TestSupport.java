package com.sm.fevertracker;

import android.os.Looper;

import com.common.module.storage.AppPref;
import com.sm.fevertracker.datalayers.database.UserDatabase;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Shared by the tests: each test gets a fresh application from Robolectric, so the app's
 * process-wide singletons (database, preferences) are dropped before it.
 */
public final class TestSupport {
    private TestSupport() {
    }

    public static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{UserDatabase.class, AppPref.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * Runs the main looper until the condition holds (work on other threads posts back to it).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
