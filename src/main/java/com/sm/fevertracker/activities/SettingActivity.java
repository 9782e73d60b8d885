/*
 * Settings screen that routes each row tap to another screen, a share or rating action, a consent
 * or ad-free purchase flow, or the privacy policy. init decides from AppPref flags whether the
 * consent and ad-free rows are visible, and onComplete checks those flags again, reloading or
 * hiding the banner. Consent data is read from the shared AppConstants.consent. When that data is
 * absent, the screen calls the loaders it inherits rather than opening the dialog or policy
 * directly.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ads.AdMobManager;
import app.ads.AppConstants;
import app.ads.CommonUtils2;
import app.ads.DialogHelper;
import app.callbacks.ActivityCallback;
import app.base.common.callbacks.PrivacyListener;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.Consent;
import com.common.module.storage.AppPref;
import com.module.utils.Utils;
import com.sm.fevertracker.R;

public class SettingActivity extends BaseActivity implements ActivityCallback, PrivacyListener {

    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;

    @BindView(R.id.llRateApp)
    LinearLayout llRateApp;

    @BindView(R.id.llShareApp)
    LinearLayout llShareApp;

    @BindView(R.id.llLicenses)
    LinearLayout llLicenses;

    @BindView(R.id.llConsent)
    LinearLayout llConsent;

    @BindView(R.id.llInApp)
    LinearLayout llInApp;

    @BindView(R.id.llPrivacy)
    LinearLayout llPrivacy;

    @BindView(R.id.rlAds)
    RelativeLayout rlAds;

    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;

    @BindView(R.id.llUser)
    LinearLayout llUser;

    @BindView(R.id.llIntroduction)
    LinearLayout llIntroduction;

    @BindView(R.id.llActiveReminder)
    LinearLayout llActiveReminder;

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The home/up item goes back, and the item is still passed on to the superclass
        // afterwards.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.ivEnd, R.id.llRateApp, R.id.llShareApp, R.id.llLicenses, R.id.llConsent,
            R.id.llInApp, R.id.llPrivacy, R.id.llUser, R.id.llIntroduction, R.id.llActiveReminder,
            R.id.llCheckUpdate})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.llActiveReminder:
                Intent intentReminder = new Intent(this, ActiveReminderActivity.class);
                startActivity(intentReminder);
                break;
            case R.id.llRateApp:
                // rateApp is handed to the dialog as its callback; it ignores the View argument
                // and calls CommonUtils2.openPlayStore.
                Utils.showRateAppDialog(this, this::rateApp);
                break;

            case R.id.llShareApp:
                CommonUtils2.shareText(this, getString(R.string.share_app_message));
                break;
            case R.id.llLicenses:
                openLicenses();
                break;

            case R.id.llConsent:
                // A connection is required; when REMOVE_ADS_KEY is set the tap does nothing, and
                // init normally hides this row in that case.
                if (CommonUtils2.isInternetConnected(this)) {
                    if (!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
                        Consent consent = AppConstants.consent;
                        // Without cached consent data the data is loaded first; otherwise the
                        // dialog is built straight from the cached value.
                        if (consent == null) {
                            loadConsentAndShow(this);
                        } else {
                            showConsentDialog(true, this, consent);
                        }
                    }
                } else {
                    DialogHelper.showInternetConnectionDialog(this);
                }
                break;

            case R.id.llInApp:
                if (CommonUtils2.isInternetConnected(this)) {
                    Utils.showDialogBuyAdFree(this, this::buyAdFree);
                } else {
                    DialogHelper.showInternetConnectionDialog(this);
                }
                break;

            case R.id.llPrivacy:
                if (CommonUtils2.isInternetConnected(this)) {
                    // Taps made while a consent load is in progress are ignored, so a second load
                    // isn't started.
                    if(!isConsentLoading) {
                        if (AppConstants.consent == null) {
                            // openPrivacyPolicy reads AppConstants.consent, so the data is loaded
                            // first when it is missing.
                            loadConsentForPrivacy(this);

                        } else {
                            openPrivacyPolicy();
                        }
                    }
                } else {
                    DialogHelper.showInternetConnectionDialog(this);
                }

                break;

            case R.id.llUser:
                Intent intent = new Intent(SettingActivity.this, UserProfileActivity.class);
                startActivity(intent);
                break;

            case R.id.llIntroduction:
                Intent introduction = new Intent(SettingActivity.this, IntroductionActivity.class);
                startActivity(introduction);
                break;

            case R.id.ivEnd:
                onBackPressed();
                break;
            case R.id.llCheckUpdate:
                DialogHelper.showUpdateCheckDialog(this);
                break;
        }
    }

    private void openLicenses() {

        Intent intent = new Intent(SettingActivity.this, LicenseDetailActivity.class);
        startActivity(intent);
    }

    private void openPrivacyPolicy() {

        Intent intent = new Intent(SettingActivity.this, PrivacyPolicyActivity.class);
        // Precondition: AppConstants.consent and its nested data must be non-null, because the
        // account's policy URL is read without checks; the llPrivacy path calls this only once the
        // consent is cached.
        intent.putExtra("url", AppConstants.consent.getData().getAccount().getUrlPp());
        startActivity(intent);
    }

    private void init() {

        ivEnd.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(getString(R.string.settings));
        ivEnd.setImageResource(R.drawable.ic_back_arrow);

        // The consent and ad-free rows are hidden when ads were already removed or when
        // IS_FROM_PLAY_STORE is not set.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false) || !AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false)) {
            llConsent.setVisibility(View.GONE);
            llInApp.setVisibility(View.GONE);
        }
        // The consent row is also hidden for users not flagged EEA_USER, whatever the ad state.
        if (!AppPref.getInstance(this).getValue("EEA_USER", false)) {
            llConsent.setVisibility(View.GONE);
        }

        AdMobManager.loadBanner(rlAds, this);
    }

    private void rateApp(View view) {
        CommonUtils2.openPlayStore(this);
    }

    /**
     * Matches the dialog callback's View signature and hands the purchase to purchaseAdFree.
     */
    private void buyAdFree(View view) {
        purchaseAdFree();
    }

    @Override
    public void onComplete() {

        // Once ads are removed, the banner and consent row disappear; otherwise the banner is
        // loaded again.
        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            rlAds.setVisibility(View.GONE);
            llConsent.setVisibility(View.GONE);
        } else {
            AdMobManager.loadBanner(rlAds, this);
        }

        if (AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            llInApp.setVisibility(View.GONE);
        }

        // A purchase still flagged as pending brings up a dialog each time this runs.
        if (AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false)) {
            DialogHelper.showBuyAdFreePendingDialog(this);
        }
    }

    @Override
    public void onPrivacyPolicyClicked() {
        // Opens the policy through the same path as the row tap, so AppConstants.consent must
        // already be set by the time this callback runs.
        openPrivacyPolicy();
    }


    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }
}
