/*
 * Home screen of the fever tracker. It sends taps on its menu cards to the check-up, settings and
 * user-list screens. It also switches between an ad layout (rlMain, with a rectangle banner in
 * rlAdsRec) and an ad-free layout (rlMainAdFree) that carry the same four cards. onCreate runs
 * init, which reads the launch extra, schedules the reminder worker, starts a Play Store version
 * check, loads banners and checks for a pending ad-free purchase. Flags read from AppPref decide
 * layout and ad visibility in onComplete and onResume, and adLoad may replace this screen with
 * DemoActivity.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.callbacks.ActivityCallback;
import app.ads.AdMobManager;
import app.ads.CommonUtils2;
import app.ads.DialogHelper;
import app.ads.util.DebugLog;
import app.base.common.version.VersionChecker;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.module.storage.AppPref;
import com.module.utils.Utils;
import com.sm.fevertracker.R;
import com.sm.fevertracker.datalayers.serverad.OnAdLoaded;
import com.sm.fevertracker.notification.workmanager.NotificationWorkStart;

import java.util.concurrent.TimeUnit;

import soup.neumorphism.NeumorphCardView;

public class MainActivity extends BaseActivity implements ActivityCallback, OnAdLoaded {

    @BindView(R.id.ivInApp)
    AppCompatImageView ivInApp;
    @BindView(R.id.tvToolbarTitle)
    AppCompatTextView tvToolbarTitle;
    @BindView(R.id.ivEnd)
    AppCompatImageView ivEnd;
    @BindView(R.id.tbMain)
    Toolbar tbMain;
    @BindView(R.id.ivAppCenter)
    AppCompatImageView ivAppCenter;
    @BindView(R.id.cvCheckup)
    NeumorphCardView cvCheckup;
    @BindView(R.id.cvReport)
    NeumorphCardView cvReport;
    @BindView(R.id.rlAdsRec)
    RelativeLayout rlAdsRec;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.cvCheckupAdfree)
    NeumorphCardView cvCheckupAdfree;
    @BindView(R.id.cvReportAdfree)
    NeumorphCardView cvReportAdfree;
    @BindView(R.id.rlMainAdFree)
    RelativeLayout rlMainAdFree;
    @BindView(R.id.cvMedicine)
    NeumorphCardView cvMedicine;
    @BindView(R.id.cvUserRecord)
    NeumorphCardView cvUserRecord;
    @BindView(R.id.cvMedicineAdfree)
    NeumorphCardView cvMedicineAdfree;
    @BindView(R.id.cvUserRecordAdfree)
    NeumorphCardView cvUserRecordAdfree;

    /**
     * Set in init from whether the launching intent carries the "comeFromDemo" extra at all; its
     * value is ignored. When true, adLoad never redirects to DemoActivity.
     */
    boolean comeFromDemo = false;

    /**
     * Each card exists twice, once in the ad layout and once in the ad-free one, and both ids of a
     * pair fall through to the same destination, so a new card needs both ids listed here and
     * wired in the binding class. The three user-list cards open AllUsersActivity with "toWhere"
     * set to 3 for report, 1 for user record and 2 for medicine.
     */
    @OnClick({R.id.ivInApp, R.id.ivEnd, R.id.ivAppCenter, R.id.cvCheckup, R.id.cvReport, R.id.cvUserRecord, R.id.cvMedicine, R.id.cvUserRecordAdfree, R.id.cvMedicineAdfree, R.id.cvCheckupAdfree, R.id.cvReportAdfree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivInApp: {
                onAdFreeClicked();
                break;
            }
            case R.id.ivEnd: {
                openActivity(SettingActivity.class);
                break;
            }
            case R.id.ivAppCenter: {
                showRateAppDialog();
                break;
            }
            case R.id.cvCheckup:
            case R.id.cvCheckupAdfree:{
                openActivity(CheckUpActivity.class);
                break;
            }
            case R.id.cvReport:
            case R.id.cvReportAdfree:{
                openActivityWithTarget(AllUsersActivity.class, 3);
                break;
            }
            case R.id.cvUserRecord:
            case R.id.cvUserRecordAdfree:{
                openActivityWithTarget(AllUsersActivity.class, 1);
                break;
            }
            case R.id.cvMedicine:
            case R.id.cvMedicineAdfree:{
                openActivityWithTarget(AllUsersActivity.class, 2);
                break;
            }
        }
    }

    private void onRateAppClicked(View view) {
        CommonUtils2.openPlayStore(this);
    }

    private void showRateAppDialog() {
        Utils.showRateAppDialog(this, this::onRateAppClicked);
    }

    @Override
    protected ActivityCallback getActivityCallback() {
        return this;
    }

    @Override
    protected Integer getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * The purchase dialog is offered only while a connection is up; otherwise a connection dialog
     * is shown instead. purchaseAdFree runs only after the user confirms in that dialog.
     */
    private void onAdFreeClicked() {
        if (CommonUtils2.isInternetConnected(this))
            Utils.showDialogBuyAdFree(this, this::onAdFreeDialogConfirmed);
        else
            DialogHelper.showInternetConnectionDialog(this);
    }

    private void onAdFreeDialogConfirmed(View v) {
        purchaseAdFree();
    }

    private void openActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /**
     * The int travels under the key "toWhere", which must match the key the started activity
     * reads.
     */
    private void openActivityWithTarget(Class<?> cls, int toWhere) {
        Intent intent = new Intent(this, cls);
        intent.putExtra("toWhere", toWhere);
        startActivity(intent);
    }

    private void loadAds() {
        loadBannerAds(this);
    }

    private void showAppCenterIcon() {
        ivAppCenter.setVisibility(View.VISIBLE);
    }

    /**
     * The flag defaults to false when never stored, so the pending-purchase dialog shows only
     * after true has been written under "IS_PURCHASE_PENDING". This also runs again from
     * onComplete.
     */
    private void checkPendingPurchase() {
        boolean isPurchasePending = AppPref.getInstance(this).getValue("IS_PURCHASE_PENDING", false);
        if (isPurchasePending)
            DialogHelper.showBuyAdFreePendingDialog(this);
    }
    private void scheduleNotificationWork() {
        // The delay is in minutes. While a request still waits, a later call keeps it and adds none.
        long delay = CommonUtils2.getMinutesUntilNextReminder();
        // For example, a delay of 45 means the worker starts no sooner than 45 minutes from now.
        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(NotificationWorkStart.class).setInitialDelay(delay, TimeUnit.MINUTES).build();
        WorkManager.getInstance(getApplicationContext()).enqueueUniqueWork("NotificationWorkStart", ExistingWorkPolicy.KEEP, workRequest);
    }

    /**
     * comeFromDemo is read first so it is set before initAds starts the banner load with this
     * activity, which is the OnAdLoaded listener whose adLoad reads the flag.
     */
    private void init() {
        comeFromDemo = getIntent().hasExtra("comeFromDemo");
        setUpToolbar();
        scheduleNotificationWork();
        checkPlayStoreVersion();
        initAds();
        showAppCenterIcon();
        checkPendingPurchase();
    }

    private void setUpToolbar() {
        ivInApp.setVisibility(View.VISIBLE);
        ivEnd.setVisibility(View.VISIBLE);
        // getSupportActionBar returns null when no action bar is attached, so the up-arrow setup
        // is then skipped rather than throwing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * If the package lookup fails, the exception is only printed and checkVersion still receives a
     * null PackageInfo.
     */
    private void checkPlayStoreVersion() {
        VersionChecker versionChecker = new VersionChecker(this);
        PackageInfo packageInfo = null;
        try {
            packageInfo = getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionChecker.checkVersion(packageInfo, this::onVersionChecked);
    }

    private void initAds() {
        loadAds();
    }

    /**
     * Callback for the version check. The three values are only logged, and the update dialog,
     * showing the store version string, appears only when isPublish is true.
     */
    private void onVersionChecked(PackageInfo packageInfo, String playStoreVersion,
                                  String playStoreDate, boolean isPublish) {
        DebugLog.log("playStoreVersion", playStoreVersion);
        DebugLog.log("playStoreDate", playStoreDate);
        DebugLog.log("isPublish", "" + isPublish);
        if (!isPublish) return;

        DialogHelper.showAppUpdateDialog(this, playStoreVersion, this::onUpdateClicked);
    }

    /**
     * The screen is closed after handing off to the store, so it does not stay on the back stack.
     */
    private void onUpdateClicked(View view) {
        CommonUtils2.openPlayStore(this);
        finish();
    }

    @Override
    public void adLoad(boolean adLoaded) {
        // Redirects to DemoActivity and finishes when the stored "isStatusChanged" flag is true,
        // unless this launch came from the demo.
        if (!comeFromDemo) {
            boolean isStatusChanged = AppPref.getInstance(this).getValue("isStatusChanged", false);
            if (isStatusChanged) {
                startActivity(new Intent(this, DemoActivity.class));
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        // The home/up button calls the superclass back handling directly, bypassing the override
        // below that opens ExitActivity; the item is still passed on to super afterwards.
        if (id == android.R.id.home) super.onBackPressed();

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key never finishes this activity itself;
        // ExitActivity is opened instead.
        startActivityWithTransition(new Intent(this, ExitActivity.class));
    }

    /**
     * With consent stored, the rectangle banner loads into rlAdsRec and the ad layout shows.
     * Without it, the ad-free layout shows and the banner container is hidden. The in-app button
     * is hidden once ads are removed, and the pending-purchase check runs again.
     */
    @Override
    public void onComplete() {
        boolean adsConsentSet = AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false);
        if (adsConsentSet) {
            AdMobManager.loadRectBanner(rlAdsRec, this);
            rlMain.setVisibility(View.VISIBLE);
            rlMainAdFree.setVisibility(View.GONE);
        } else {
            rlMainAdFree.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
            rlAdsRec.setVisibility(View.GONE);
        }

        boolean adsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (adsRemoved)
            ivInApp.setVisibility(View.GONE);

        checkPendingPurchase();
    }

    /**
     * The layout choice here uses "REMOVE_ADS_KEY" while onComplete uses consent, so whichever of
     * the two runs later decides which layout is visible. For example, with consent set and ads
     * removed, a banner load is still requested while rlMainAdFree becomes visible.
     */
    @Override
    protected void onResume() {
        boolean adsConsentSet = AppPref.getInstance(this).getValue("ADS_CONSENT_SET_KEY", false);
        if (adsConsentSet)
            AdMobManager.loadRectBanner(rlAdsRec, this);
        else
            rlAdsRec.setVisibility(View.GONE);

        boolean adsRemoved = AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false);
        if (adsRemoved) {
            ivInApp.setVisibility(View.GONE);
            rlMainAdFree.setVisibility(View.VISIBLE);
            rlMain.setVisibility(View.GONE);
        } else {
            rlMain.setVisibility(View.VISIBLE);
            rlMainAdFree.setVisibility(View.GONE);
        }

        // This check comes after the ads-removed branch, so ivInApp is hidden when
        // "IS_FROM_PLAY_STORE" is false even if ads were not removed.
        boolean isFromPlayStore = AppPref.getInstance(this).getValue("IS_FROM_PLAY_STORE", false);
        if (!isFromPlayStore) {
            ivInApp.setVisibility(View.GONE);
        }

        super.onResume();
    }
}
