/*
 * Loads and shows an app-open ad, tracking the foreground activity through lifecycle callbacks
 * registered on construction. loadAd fetches an ad into a static field and stamps its load time.
 * showAd displays the ad in the current activity when it is under four hours old and no app-open
 * ad is showing; otherwise it starts a load. Dismissal clears the ad and reloads with the same
 * flags. Three flags gate every call, and the fourth only picks a plain or non-personalized
 * request.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.sm.fevertracker.application.BaseApplication;

import java.util.Date;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks {

    private static AppOpenAd appOpenAd = null;
    /**
     * Set when the ad appears on screen and cleared on dismissal; it blocks a second show while
     * one is displayed.
     */
    private static boolean isShowingAd = false;
    private final BaseApplication application;
    /**
     * The last started or resumed activity; showAd presents the ad here, and it is cleared only
     * when that same activity is destroyed.
     */
    private Activity currentActivity;
    private long loadTimeMillis = 0;

    @SuppressLint("StaticFieldLeak")
    private static AppOpenAdManager instance;

    /**
     * Each construction registers another lifecycle listener on the application; getInstance keeps
     * one shared instance.
     */
    public AppOpenAdManager(BaseApplication application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
    }

    /**
     * Without the user's consent the "npa" extras are attached for a non-personalized request.
     * loadAd passes isUserConsent here.
     */
    private AdRequest buildRequest(boolean isUserConsent) {

        AdRequest adRequest;
        // "npa" requests non-personalized ads
        Bundle extras = new Bundle();
        extras.putString("npa", "1");
        if (!isUserConsent) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }

        return adRequest;
    }

    public static AppOpenAdManager getInstance(BaseApplication application) {
        if (instance == null) {
            instance = new AppOpenAdManager(application);
        }
        return instance;
    }

    /**
     * Compares the age since loadTimeMillis with the given hours. Example: hours 4 allows 4 ×
     * 3,600,000 = 14,400,000 ms, so an ad loaded 14,400,001 ms ago is stale.
     */
    private boolean isAdFresh(long hours) {
        long dateDifference = new Date().getTime() - this.loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        return dateDifference < numMilliSecondsPerHour * hours;
    }


    /**
     * Skips the request only while a fresh ad is held; a stale ad is replaced when the new load
     * succeeds. A failed load leaves the previous value of appOpenAd in place.
     */
    public void loadAd(final boolean isConsent, boolean isFromPlayStore, boolean isAdEnabled
            , boolean isUserConsent) {
        if (isConsent && isFromPlayStore && isAdEnabled) {
            if (isAdAvailable()) {
                return;
            }
            AppOpenAd.AppOpenAdLoadCallback loadCallback =
                    new AppOpenAd.AppOpenAdLoadCallback() {
                        @Override
                        public void onAdLoaded(AppOpenAd ad) {
                            super.onAdLoaded(ad);
                            appOpenAd = ad;
                            loadTimeMillis = new Date().getTime();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            super.onAdFailedToLoad(loadAdError);
                        }
                    };
            AdRequest adRequest = buildRequest(isUserConsent);
            AppOpenAd.load(
                    application, BaseApplication.getInstance().adCodeModel.getAppopen(), adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
        }
    }

    /**
     * True only for a loaded ad under four hours old; before any load, loadTimeMillis is 0, so the
     * age check fails as well.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && isAdFresh(4);
    }

    public void showAd(boolean isConsent, boolean isFromPlayStore, boolean isAdEnabled
            , boolean isUserConsent) {
        if (isConsent && isFromPlayStore && isAdEnabled) {
            // With no fresh ad, showAd starts a load instead, so the call that triggers loading
            // shows nothing and a later call can show the result.
            if (!isShowingAd && isAdAvailable()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                appOpenAd = null;
                                isShowingAd = false;
                                // The reload after dismissal reuses the flags captured by this
                                // showAd call.
                                loadAd(isConsent, isFromPlayStore, isAdEnabled, isUserConsent);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Dropped, so the next call loads a new one.
                                appOpenAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                isShowingAd = true;
                            }
                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                // currentActivity is whichever activity the lifecycle callbacks last saw start or
                // resume.
                appOpenAd.show(currentActivity);
            } else {
                loadAd(isConsent, isFromPlayStore, isAdEnabled, isUserConsent);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the current activity is destroyed, not an older one.
        if (activity == currentActivity) currentActivity = null;
    }
}
