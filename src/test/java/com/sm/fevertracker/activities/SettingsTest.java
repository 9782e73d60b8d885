/*
 * Opens the settings screen and drives its rows as a user would. It checks which screen each row
 * opens, the bundled licences page, and the privacy flow with and without a reachable backend. It
 * also covers the update check against a store page the backend serves, the consent row, and the
 * remove-ads purchase left unpaid. The Backend rule provides a local server whose files live under
 * the path start() returns, and tests that never call start run with it unreachable. openSettings
 * waits for consent loading to finish, so clicks meet a settled screen.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.common.module.activity.PrivacyPolicyActivity;
import com.sm.fevertracker.Backend;
import com.sm.fevertracker.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.message;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.pref;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The settings rows, each run as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        resetProcessState();
    }

    private SettingActivity openSettings() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // isConsentLoading is true while the screen loads consent; clicking earlier would race
        // that load.
        waitFor(() -> !settings.isConsentLoading);
        return settings;
    }

    private static Intent clickRow(SettingActivity settings, int row) {
        // The row is clicked and the intent it started is returned, so the rows are checked one
        // after another on the same screen.
        click(settings.findViewById(row));
        return nextStarted();
    }

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        // Offline, so the rows that only open screens are tested without any network step.
        setOffline();
        SettingActivity settings = openSettings();
        assertEquals(UserProfileActivity.class.getName(), clickRow(settings, R.id.llUser).getComponent().getClassName());
        assertEquals(ActiveReminderActivity.class.getName(), clickRow(settings, R.id.llActiveReminder).getComponent().getClassName());
        assertEquals(IntroductionActivity.class.getName(), clickRow(settings, R.id.llIntroduction).getComponent().getClassName());
        assertEquals(LicenseDetailActivity.class.getName(), clickRow(settings, R.id.llLicenses).getComponent().getClassName());
        Intent share = clickRow(settings, R.id.llShareApp);
        // The share row starts a chooser; the send intent carrying the app's share message sits
        // inside it under EXTRA_INTENT.
        assertEquals(settings.getString(R.string.share_app_message), share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
        click(settings.llRateApp);
        // Rating asks first, and its positive button opens the store listing by a market Uri for
        // this package.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.sm.fevertracker", nextStarted().getDataString());
    }

    @Test
    public void theLicencesScreenShowsTheBundledPage() throws Exception {
        LicenseDetailActivity licences = Robolectric.buildActivity(LicenseDetailActivity.class).setup().get();
        // The licences page is a local asset; the asset itself is read to confirm that it is
        // bundled and that it lists Retrofit.
        assertEquals("file:///android_asset/license/license.html", shadowOf(licences.wvAll).getLastLoadedUrl());
        assertTrue(new String(RuntimeEnvironment.getApplication().getAssets().open("license/license.html").readAllBytes()).contains("Retrofit"));
    }

    @Test
    public void privacyLoadsTheConsentThenShowsItsPolicyPage() throws Exception {
        backend.start();
        SettingActivity settings = openSettings();
        // The click handler is called directly with the privacy row.
        settings.onViewClicked(settings.llPrivacy);
        // Privacy loads consent first, so the test waits again before looking for the started
        // screen.
        waitFor(() -> !settings.isConsentLoading);
        Intent privacy = nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());

        PrivacyPolicyActivity page = Robolectric.buildActivity(PrivacyPolicyActivity.class, privacy).setup().get();
        assertEquals("http://127.0.0.1:8089/privacy.html", shadowOf((WebView) page.findViewById(R.id.wvAll)).getLastLoadedUrl());
    }

    @Test
    public void privacyWithTheBackendUnreachableSaysSo() throws Exception {
        SettingActivity settings = openSettings();
        settings.onViewClicked(settings.llPrivacy);
        waitFor(() -> !settings.isConsentLoading);
        // With no backend the loading ends in a toast saying the server is unreachable.
        assertEquals(settings.getString(R.string.server_unreachable), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkForUpdateComparesWithTheStoreVersion() throws Exception {
        // start returns the folder of files the backend serves; store.html there is edited below.
        Path data = backend.start();
        SettingActivity settings = openSettings();
        click(settings.findViewById(R.id.llCheckUpdate));
        waitFor(() -> latestDialog() != null);
        // With the store page as served, the check reports the app up to date.
        assertEquals(settings.getString(R.string.up_to_date), message(latestDialog()));
        latestDialog().dismiss();

        Path store = data.resolve("store.html");
        // Replacing 1.1.6 by 1.2.0 in the store page makes the store's version newer, so the
        // dialog names 1.2.0.
        Files.writeString(store, Files.readString(store).replace("1.1.6", "1.2.0"));
        click(settings.findViewById(R.id.llCheckUpdate));
        waitFor(() -> latestDialog() != null);
        assertEquals("Version 1.2.0 is available in the store.", message(latestDialog()));
    }

    @Test
    public void theConsentRowIsForEeaStoreInstallsAndStoresAndPostsTheChoice() throws Exception {
        backend.start();
        // With default preferences the consent row is hidden.
        assertEquals(View.GONE, openSettings().llConsent.getVisibility());

        pref().setValue("EEA_USER", true);
        pref().setValue("IS_FROM_PLAY_STORE", true);
        // A new screen is opened so the row's visibility is decided again from the two flags now
        // set.
        SettingActivity settings = openSettings();
        assertEquals(View.VISIBLE, settings.llConsent.getVisibility());
        click(settings.llConsent);
        waitFor(() -> latestDialog() != null);
        // The negative choice stores non-personalised ads and posts the choice once, with
        // "personalised":false.
        click(latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
        waitFor(() -> backend.server.consentChoices.size() == 1);
        assertTrue(backend.server.consentChoices.get(0).contains("\"personalised\":false"));
    }

    @Test
    public void removeAdsUnpaidKeepsTheAds() throws Exception {
        pref().setValue("IS_FROM_PLAY_STORE", true);
        SettingActivity settings = openSettings();
        click(settings.llInApp);
        // Confirming starts the purchase, and the test waits for the toast that ends it.
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // Unpaid, REMOVE_ADS_KEY stays false and the row is still offered.
        assertFalse(pref().getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, settings.llInApp.getVisibility());
    }
}
