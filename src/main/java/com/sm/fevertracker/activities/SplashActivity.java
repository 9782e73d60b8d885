/*
 * Start-up screen that, once ad consent or ad removal is settled, saves a first user record from
 * stored preferences and loads one interstitial ad, either the ad manager kind or the standard
 * kind depending on the stored ad type. It also starts a fallback timer. The ad load callbacks and
 * the timer all end in checkPermissionsAndProceed, which checks the permissions and then opens the
 * next screen. isProceeding makes the screen switch happen once, and permissionRequested blocks a
 * second permission request. hasProceeded separates leaving on purpose from abandoning the splash;
 * in the second case onStop and back end the whole process.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callbacks.ActivityCallback;

import app.ads.AppConstants;
import app.ads.CommonUtils2;
import app.ads.PermissionHelper;
import app.ads.util.DebugLog;

import butterknife.BindView;

import com.common.module.model.Consent;
import com.common.module.storage.AppPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.sm.fevertracker.R;
import com.sm.fevertracker.application.BaseApplication;
import com.sm.fevertracker.datalayers.database.UserDatabase;
import com.sm.fevertracker.datalayers.database.UsersModel;
import com.sm.fevertracker.datalayers.model.AdCodeModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SplashActivity extends BaseLayoutActivity implements ActivityCallback {
    @BindView(R.id.tvAppVersion)
    TextView tvAppVersion;

    /**
     * Fallback that proceeds when no ad callback arrives in time; it is nulled once cancelled, so
     * cancelling twice is harmless.
     */
    CountDownTimer countDownTimer;

    /**
     * Set on the first openNextScreen call so later timer, ad or permission callbacks cannot start
     * a second screen.
     */
    boolean isProceeding = false;
    /**
     * True when leaving this screen is expected (next screen, privacy policy, app settings); while
     * false, onStop and back kill the process.
     */
    boolean hasProceeded = false;
    /**
     * Once set, checkPermissionsAndProceed ignores later calls, so only the permission result, the
     * settings return or dismissing the dialog moves on.
     */
    boolean permissionRequested = false;

    Calendar calendar;
    private int birthYear;
    private int birthMonth;
    private int birthDay;

    /**
     * Timer length in milliseconds, set by computeSplashDelay before the timer is built.
     */
    int splashDelayMillis;

    /**
     * Kept only if its load succeeds; openNextScreen shows it when it is not null.
     */
    InterstitialAd interstitialAd;

    AdManagerInterstitialAd adManagerInterstitialAd;

    /**
     * Starts from the current date and time; init then overwrites the date fields but keeps the
     * time of day.
     */
    private void initCalendar() {
        calendar = Calendar.getInstance();
        birthYear = calendar.get(Calendar.YEAR);
        birthMonth = calendar.get(Calendar.MONTH);
        birthDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private void init() {
        // Proceeds only if the version view was bound.
        if (tvAppVersion != null) {

            // Seeds a single user the first time: the flag is set after the insert, so later
            // launches skip this block.
            if (!AppPref.getInstance(this).getValue("userAdded", false)) {
                // A non-numeric stored weight throws here.
                int weight = Integer.parseInt(AppPref.getInstance(this).getValue("weight", "70"));
                String dobText = AppPref.getInstance(this).getValue("dob", "15/6/1997"); // day/month/year


                initCalendar();
                // A dob that lacks three slash-separated numbers throws while parsing below.
                String[] dateComponents = dobText.split("/");

                birthDay = Integer.parseInt(dateComponents[0]);
                birthMonth = Integer.parseInt(dateComponents[1]) - 1; // Because Calendar months start from 0 (May is 4)
                birthYear = Integer.parseInt(dateComponents[2]);

                // For the default "15/6/1997", this gives day 15, month index 5 and year 1997, at
                // the current time of day.
                calendar.set(birthYear, birthMonth, birthDay); // year, month(0-based), day

                long dob = calendar.getTimeInMillis();

                UserDatabase.getInstance(this).userDao().insertUser(
                        new UsersModel(AppPref.getInstance(this).getValue("user_name", "user"), weight, dob)
                );


                AppPref.getInstance(this).setValue("userAdded", true);
            }

            showAppVersion();

            // Stored ad settings replace the app-wide model; a parse error is swallowed, leaving
            // the earlier model in place.
            String adCodeDataJson = AppPref.getInstance(this).getValue("AD_CODE_DATA", "");
            if (!adCodeDataJson.isEmpty()) {
                try {
                    Gson gson = new Gson();
                    BaseApplication.getInstance().adCodeModel = gson.fromJson(adCodeDataJson, AdCodeModel.class);
                } catch (Exception ignores) {}
            }

            // openNextScreen repeats this same test to pick which ad to show, so the two must stay
            // in step.
            if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
                loadAdManagerInterstitialAd();
            } else {
                loadInterstitialAd();
            }

            // The delay must be computed before the timer below reads it.
            computeSplashDelay();

            // Ticks are unused; only onFinish matters, and it is skipped when an ad callback
            // cancels the timer first.
            countDownTimer = new CountDownTimer(splashDelayMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    checkPermissionsAndProceed();
                }
            }.start();
        }
    }

    private void loadInterstitialAd() {
        // No ad is requested unless the app came from the store and consent is set; then only the
        // timer moves on.
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
                final Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                AdRequest adRequest;
                // The extras bundle is attached only when non-personalized ads are requested.
                if (AppPref.getInstance(this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();

                    DebugLog.log("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdRequest.Builder().build();
                }
                InterstitialAd.load(this, BaseApplication.getInstance().adCodeModel.getInterstitial(), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd ad) {
                        interstitialAd = ad;
                        cancelCountDownTimer();
                        checkPermissionsAndProceed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        cancelCountDownTimer();
                        // Waits 3 s after a failed load before moving on, since the fallback timer
                        // is already cancelled.
                        new Handler().postDelayed(this::proceedAfterAd, 3000);
                    }

                    private void proceedAfterAd() {
                        cancelCountDownTimer();
                        checkPermissionsAndProceed();
                    }
                });
            }
        }
    }

    private void loadAdManagerInterstitialAd() {
        if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
                final Bundle bundle = new Bundle();
                bundle.putString("npa", "1");
                AdManagerAdRequest adRequest;
                if (AppPref.getInstance(this).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                            .build();

                    DebugLog.log("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdManagerAdRequest.Builder().build();
                }

                AdManagerInterstitialAd.load(this, BaseApplication.getInstance().adCodeModel.getAdxinterstitial(), adRequest, new AdManagerInterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                        adManagerInterstitialAd = ad;
                        cancelCountDownTimer();
                        checkPermissionsAndProceed();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        adManagerInterstitialAd = null;
                        cancelCountDownTimer();
                        new Handler().postDelayed(this::proceedAfterAd, 3000);
                    }

                    private void proceedAfterAd() {
                        cancelCountDownTimer();
                        checkPermissionsAndProceed();
                    }
                });
            }
        }
    }

    private void checkPermissionsAndProceed() {
        if (!permissionRequested) {
            // An empty permissions array skips the check and opens the next screen at once.
            if (permissions.length > 0) {
                if (PermissionHelper.hasAllPermissions(this, permissions)) {
                    openNextScreen();
                } else {
                    permissionRequested = true;
                    PermissionHelper.dismissDialog();
                    PermissionHelper.requestPermissions(this, permissions, 1210);
                }
            } else {
                openNextScreen();
            }
        }
    }

    private void openNextScreen() {
        if (!isProceeding) {
            isProceeding = true;
            // When offline with isStatusChanged set, the demo screen is opened; otherwise the
            // intro screen is opened while intro_display is still true, and the main screen after
            // that.
            if (!CommonUtils2.isInternetConnected(this)) {
                if (AppPref.getInstance(this).getValue("isStatusChanged", false)) {
                    startActivity(new Intent(this, DemoActivity.class));
                    finish();
                } else {
                    if (AppPref.getInstance(this).getValue("intro_display", true)) {
                        startActivity(new Intent(this, IntroductionActivity.class));
                    } else
                        startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                if (AppPref.getInstance(this).getValue("intro_display", true)) {
                    startActivity(new Intent(this, IntroductionActivity.class));
                } else
                    startActivity(new Intent(this, MainActivity.class));
            }

            // The loaded interstitial is shown right after the next activity is started, before
            // this one finishes.
            if (AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
                if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
                    if (adManagerInterstitialAd != null) {
                        adManagerInterstitialAd.show(this);
                    }
                } else {
                    if (this.interstitialAd != null) {
                        this.interstitialAd.show(this);
                    }
                }
            }
            hasProceeded = true;
            finish();
        }
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_splash;
    }

    /**
     * Example: online, installed from the store and ads not removed gives 15000 ms; any one of ads
     * removed, offline or not from the store gives 3000 ms.
     */
    private void computeSplashDelay() {
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            splashDelayMillis = 3000;
        } else {
            splashDelayMillis = 15000;
        }

        if (!CommonUtils2.isInternetConnected(this)) {
            splashDelayMillis = 3000;
        }

        if (!AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            splashDelayMillis = 3000;
        }
    }

    @Override
    public void onComplete() {
        // Starts only when consent is set and an ad type is known, or when ads are removed;
        // otherwise the screen keeps waiting.
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false) && (!BaseApplication.getInstance().adCodeModel.getAdtype().isEmpty())) {
            init();
        } else if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            init();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are disabled while ad removal is bought or a purchase is still pending.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            disableAds();
        }

        // Stored before init, so the ad loaders, the delay and openNextScreen read the value for
        // this install.
        AppPref.getInstance(this).setValue("IS_FROM_PLAY_STORE", CommonUtils2.isInstalledFromStore(this));

        // Offline starts at once; online waits for consent or ad removal, or else for onComplete.
        if (!CommonUtils2.isInternetConnected(this)) {
            init();
        } else {
            if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false) || AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
                init();
            }
        }
    }

    private void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        // Leaving the splash before it proceeds ends the app instead of leaving it half started.
        if (!hasProceeded) {
            exitApp();
        }
        super.onStop();
    }

    /**
     * Reading the privacy policy from the start-up consent dialog leaves on purpose. Back from it
     * returns to the dialog, where leaving ends the process again.
     */
    @Override
    protected void openPrivacyPolicy(Consent consent) {
        // Set before the base call, so the onStop that follows does not kill the process.
        hasProceeded = true;
        super.openPrivacyPolicy(consent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back clears the flag, so abandoning the screen again ends the process.
        hasProceeded = false;
    }

    @Override
    public void onBackPressed() {
        if (!hasProceeded) {
            exitApp();
        }
        super.onBackPressed();
    }

    /**
     * Ends the whole app process, not just this screen.
     */
    private void exitApp() {
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    private void proceedToNextScreen() {
        openNextScreen();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1210) {
            // Collects the granted entries so their count can be compared with the number of
            // results.
            List<String> permissionResults = new ArrayList<>();

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionResults.add(permissions[i]);
                }
            }

            // Example: two results with one granted gives 1 against 2, so the dialog is shown;
            // empty results do nothing.
            if (permissionResults.size() == grantResults.length) {
                if (grantResults.length > 0) {
                    proceedToNextScreen();
                }
            } else {
                // Show a common message or dialog if any permission is denied
                showPermissionDialog(requestCode, getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs on return from app settings, opened with the same request code, and checks the
        // permissions again.
        if (requestCode == 1210) {
            if (PermissionHelper.hasAllPermissions(this, permissions)) {
                proceedToNextScreen();
            } else {
                showPermissionDialog(requestCode, getString(R.string.contact_permission_msg),
                        getString(R.string.allow_read_phone_state_permission_text_2));
            }
        }
    }

    private void showPermissionDialog(int code, String title, String msg) {
        PermissionHelper.dismissDialog();
        PermissionHelper.showPermissionDialog(
                this,
                title,
                msg,
                v -> requestPermissionOrOpenSettings(code, v),
                v -> onPermissionDialogDismissed(v)
        );
    }

    private void requestPermissionOrOpenSettings(int code, View v) {
        // With no rationale to show, asking again would not show the prompt, so app settings are
        // opened.
        if (!PermissionHelper.shouldShowRationale(this, permissions)) {
            BaseLayoutActivity.allowResumeAction = false;
            CommonUtils2.openAppSettings(this, code);
            // Keeps onStop from killing the process while the user is in settings.
            hasProceeded = true;
        } else {
            PermissionHelper.requestPermissions(this, permissions, code);
        }
    }

    private void onPermissionDialogDismissed(View v) {
        // Closing the dialog moves on without the permissions.
        proceedToNextScreen();
    }

    private void showAppVersion() {
        // The version text is fixed in code and appended to the localized prefix.
        tvAppVersion.setText(getString(R.string.version).concat("1.1.6"));
    }
}
