/*
 * Sets up process-wide state at startup. It stores itself in a static instance, saves an ad code
 * preference, loads screen size data, and prepares Firebase with offline persistence. It then
 * registers a lifecycle observer whose callback flips a background counter on BaseActivity, so
 * activities can tell when the app returns from the background. generateId gives callers a
 * seconds-based integer id.
 */
package com.sm.fevertracker.application;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.ads.AdCallback;
import app.ads.AppLifecycleObserver;
import app.ads.CommonUtils2;
import app.ads.util.DebugLog;

import com.common.module.storage.AppPref;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.sm.fevertracker.activities.BaseActivity;
import com.sm.fevertracker.datalayers.model.AdCodeModel;

import java.util.Date;
import java.util.Random;

public class BaseApplication extends MultiDexApplication {
    /**
     * Assigned in onCreate, so getInstance returns null before that runs.
     */
    public static BaseApplication instance;
    public AdCodeModel adCodeModel = new AdCodeModel();
    public static boolean isEnabled=true;

    public static BaseApplication getInstance() {
        return instance;
    }

    private void registerLifecycleCallbacks() {
        AppLifecycleObserver appLifecycleObserver = new AppLifecycleObserver(new AdCallback() {
            @Override
            public void onConfirm() {
                // Each confirm toggles the counter. The first call takes it from 0 to 1, and the
                // next call sees 1, marks a resume from background and resets it to 0.
                if (BaseActivity.backgroundCount > 0) {
                    BaseActivity.resumedFromBackground = true;
                    BaseActivity.backgroundCount = 0;
                    DebugLog.log("LifeCycle", "BG  0");
                } else {
                    BaseActivity.backgroundCount++;
                    DebugLog.log("LifeCycle", "BG");
                }
            }

            @Override
            public void onDismiss() {

            }
        });
        registerActivityLifecycleCallbacks(appLifecycleObserver);
        registerComponentCallbacks(appLifecycleObserver);
    }

    public int generateId() {
        int id = 0;
        try {
            long now = new Date().getTime() / 1000;
            // Seconds since the epoch, reduced below Integer.MAX_VALUE. For example, 1,700,000,000
            // is already smaller and comes back unchanged.
            id = (int) (now % Integer.MAX_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
            Random r = new Random();
            // The fallback draws nextInt(8999) plus 10, so the id falls between 10 and 9008.
            id = r.nextInt(9009 - 10) + 10;
        }
        return id;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppPref.getInstance(this).setValue("NATIVE_ADS_CODE", "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        MultiDex.install(this);
        CommonUtils2.loadScreenSize(this);
        FirebaseApp.initializeApp(this);

        // Firebase requires persistence to be set before any other use of this database instance,
        // so the call comes right after initializeApp.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);


        registerLifecycleCallbacks();
    }
}
