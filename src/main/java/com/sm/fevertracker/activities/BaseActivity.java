package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ads.AppConstants;
import app.ads.AppOpenAdManager;
import app.ads.CommonUtils2;
import app.ads.ImageFileUtils;
import app.base.common.callbacks.PrivacyListener;
import app.callbacks.ActivityCallback;

import butterknife.ButterKnife;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.Consent;
import com.common.module.model.ConsentResponse;
import com.common.module.storage.AppPref;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.sm.fevertracker.R;
import com.sm.fevertracker.application.BaseApplication;
import com.sm.fevertracker.datalayers.model.AdCodeModel;
import com.sm.fevertracker.datalayers.retrofit.ApiClient;
import com.sm.fevertracker.datalayers.serverad.OnAdLoaded;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the app's screens. onCreate sets the screen's layout and binds its views before the
 * screen's own code runs. Then comes the start-up step: online and with ads not removed, the ad
 * codes are read from the database (once per process) and, while no ads consent is stored, the
 * consent is settled with the backend. After that the screen's ActivityCallback hears onComplete,
 * once. It also holds what the screens share: messages, server ads, consent, privacy policy and
 * the remove-ads purchase.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private static final String REMOVE_ADS_PRODUCT = "remove_ads";

    /**
     * Driven through BaseApplication's AppLifecycleObserver: resumedFromBackground is raised when
     * the app comes back from the background.
     */
    public static int backgroundCount = 0;
    public static boolean resumedFromBackground = false;
    /**
     * Cleared before leaving for another app's screen on purpose (settings, camera), so that
     * coming back from it shows no app-open ad.
     */
    public static boolean allowResumeAction = true;
    private static boolean adCodesLoaded = false;

    /**
     * True while the consent is being loaded from the backend.
     */
    public boolean isConsentLoading = false;

    private interface Result<T> {
        void on(T value);
    }

    /**
     * The screen's layout; each screen overrides this.
     */
    protected Integer getLayoutId() {
        return null;
    }

    /**
     * Who hears onComplete, or null.
     */
    protected ActivityCallback getActivityCallback() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Posted, so that the screen's own onCreate has run first.
        new Handler(Looper.getMainLooper()).post(this::startUp);
    }

    private void startUp() {
        if (!CommonUtils2.isInternetConnected(this) || AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            complete();
        } else if (!adCodesLoaded) {
            loadAdCodes();
        } else {
            settleConsent();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (resumedFromBackground) {
            resumedFromBackground = false;
            if (allowResumeAction) {
                AppPref pref = AppPref.getInstance(this);
                AppOpenAdManager.getInstance((BaseApplication) getApplication()).showAd(
                        pref.getValue("ADS_CONSENT_SET_KEY", false), pref.getValue("IS_FROM_PLAY_STORE", false),
                        BaseApplication.isEnabled, !pref.getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
            }
        }
        allowResumeAction = true;
    }

    private void complete() {
        ActivityCallback callback = getActivityCallback();
        if (callback != null && !isFinishing()) {
            callback.onComplete();
        }
    }

    private void loadAdCodes() {
        FirebaseDatabase.getInstance().getReference("AdCodes").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                AdCodeModel codes = snapshot.getValue(AdCodeModel.class);
                if (codes != null) {
                    adCodesLoaded = true;
                    BaseApplication.getInstance().adCodeModel = codes;
                    AppPref.getInstance(BaseActivity.this).setValue("AD_CODE_DATA", new Gson().toJson(codes));
                }
                settleConsent();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                settleConsent();
            }
        });
    }

    /**
     * Outside the EEA ads need no question. Inside it the user chooses. When the backend cannot be
     * reached, only non-personalised ads are allowed.
     */
    private void settleConsent() {
        if (AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false)) {
            complete();
            return;
        }
        loadConsent(consent -> {
            if (consent != null && consent.getData().isEea()) {
                showConsentDialog(false, () -> openPrivacyPolicy(consent), consent);
            } else {
                storeConsent(consent != null);
                complete();
            }
        });
    }

    private void loadConsent(Result<Consent> result) {
        isConsentLoading = true;
        HashMap<String, Object> query = new HashMap<>();
        query.put("appKey", getPackageName());
        enqueue(ApiClient.get(this).getConsent(query), consent -> {
            isConsentLoading = false;
            if (consent != null) {
                AppConstants.consent = consent;
                AppPref.getInstance(this).setValue("EEA_USER", consent.getData().isEea());
            }
            result.on(consent);
        });
    }

    private void storeConsent(boolean personalised) {
        AppPref.getInstance(this).setValue("ADS_CONSENT_SET_KEY", true);
        AppPref.getInstance(this).setValue("SHOW_NON_PERSONALIZE_ADS_KEY", !personalised);
    }

    protected void openPrivacyPolicy(Consent consent) {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        intent.putExtra("url", consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }

    /**
     * Loads the consent, then shows the consent dialog (as from settings).
     */
    public void loadConsentAndShow(PrivacyListener listener) {
        loadConsent(consent -> {
            if (consent != null) showConsentDialog(true, listener, consent);
            else showMessage(getString(R.string.server_unreachable), false);
        });
    }

    /**
     * Loads the consent, which holds the privacy policy link, then tells the listener.
     */
    public void loadConsentForPrivacy(PrivacyListener listener) {
        loadConsent(consent -> {
            if (consent != null) listener.onPrivacyPolicyClicked();
            else showMessage(getString(R.string.server_unreachable), false);
        });
    }

    /**
     * Asks for personalised or non-personalised ads; the choice is stored and posted to the
     * backend. Opened from settings it can be cancelled; at start-up the screen's onComplete waits
     * for the choice.
     */
    public void showConsentDialog(boolean fromSettings, PrivacyListener listener, Consent consent) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.consent_title)
                .setMessage(R.string.consent_msg)
                .setCancelable(fromSettings)
                .setPositiveButton(R.string.consent_personalised, (d, which) -> onConsentChosen(true, fromSettings))
                .setNegativeButton(R.string.consent_non_personalised, (d, which) -> onConsentChosen(false, fromSettings))
                .setNeutralButton(R.string.privacy_policy, null)
                .create();
        // Set after show, so that reading the policy does not close the dialog.
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> listener.onPrivacyPolicyClicked()));
        dialog.show();
    }

    private void onConsentChosen(boolean personalised, boolean fromSettings) {
        storeConsent(personalised);
        HashMap<String, Object> body = new HashMap<>();
        body.put("appKey", getPackageName());
        body.put("personalised", personalised);
        enqueue(ApiClient.get(this).postSelection(body), (ConsentResponse response) -> {
        });
        if (!fromSettings) complete();
    }

    /**
     * Reads the server ads into the ad data file (which the exit and demo screens show) and sets
     * isStatusChanged when the server says the app has moved; then tells the listener.
     */
    public void loadBannerAds(OnAdLoaded listener) {
        if (!CommonUtils2.isInternetConnected(this)) return;
        enqueue(ApiClient.get(this).getServerAdsUsingAppKey(getPackageName()), data -> {
            if (data != null) {
                ImageFileUtils.writeDataFile(this, new Gson().toJson(data));
                AppPref.getInstance(this).setValue("isStatusChanged", data.getChangeStatus() != null);
            }
            if (!isFinishing()) listener.adLoad(data != null);
        });
    }

    private <T> void enqueue(Call<T> call, Result<T> result) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                result.on(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                result.on(null);
            }
        });
    }

    /**
     * Starts the remove-ads purchase. Its result is stored (REMOVE_ADS_KEY, IS_PURCHASE_PENDING)
     * and the screen hears onComplete again; a purchase that did not happen is only reported.
     */
    public void purchaseAdFree() {
        BillingClient.newBuilder(this).setListener(this::onPurchasesUpdated).build().launchBillingFlow(this, REMOVE_ADS_PRODUCT);
    }

    private void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode != BillingClient.OK) {
            showMessage(getString(R.string.purchase_failed), false);
            return;
        }
        AppPref pref = AppPref.getInstance(this);
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PURCHASED) {
                pref.setValue("REMOVE_ADS_KEY", true);
                pref.setValue("IS_PURCHASE_PENDING", false);
                disableAds();
            } else if (purchase.getPurchaseState() == Purchase.PENDING) {
                pref.setValue("IS_PURCHASE_PENDING", true);
            }
        }
        complete();
    }

    /**
     * No app-open ads from now on in this process.
     */
    public void disableAds() {
        BaseApplication.isEnabled = false;
    }

    public void showMessage(String message, boolean isLong) {
        Toast.makeText(this, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public void startActivityWithTransition(Intent intent) {
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
