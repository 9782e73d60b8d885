/*
 * Drives the splash, and once the introduction, under Robolectric to check where the app goes at
 * start and what it stores on the way: the default user, the ad-consent flags and the ad codes.
 * runSplash is the common path: it waits for the splash to finish and takes the screen it started.
 * It then lets 20 seconds of main-looper time pass and requires that nothing else was started. The
 * Backend rule serves local files once start() is called; tests that call neither start nor
 * setOffline meet an unreachable backend.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.common.module.activity.PrivacyPolicyActivity;

import com.sm.fevertracker.datalayers.database.UserDatabase;

import com.sm.fevertracker.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import static com.sm.fevertracker.TestSupport.click;
import static com.sm.fevertracker.TestSupport.latestDialog;
import static com.sm.fevertracker.TestSupport.nextStarted;
import static com.sm.fevertracker.TestSupport.pref;
import static com.sm.fevertracker.TestSupport.resetProcessState;
import static com.sm.fevertracker.TestSupport.setOffline;
import static com.sm.fevertracker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start path: the splash moves on exactly once, to the introduction on the first run and to
 * home after it, whether the device is offline, online, or online with the backend unreachable.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        resetProcessState();
    }

    /**
     * Starts the splash and lets it run until it has moved on; returns where it went.
     */
    private String runSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash finishing marks that it has moved on; it happens after asynchronous work, so
        // the test waits for it.
        waitFor(splash::isFinishing);
        Intent next = nextStarted();
        // Delayed callbacks that could start a second screen get up to 20 seconds of main-looper
        // time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // nextStarted returning null after that shows the splash started only one screen.
        assertNull("moved on twice", nextStarted());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOfflineOpensTheIntroductionAndStoresTheDefaultUser() throws Exception {
        setOffline();
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        // The first run stores a user named "user" as the first row.
        assertEquals("user", UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getAllUsers().get(0).getUserName());
        // Offline, consent is never marked as set.
        assertFalse(pref().getValue("ADS_CONSENT_SET_KEY", false));
    }

    @Test
    public void onlineTheBaseSettlesAdCodesAndConsentBeforeTheSplashGoesOn() throws Exception {
        backend.start();
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        // With the backend reachable, consent is marked set, ads may be personalised, and the
        // served ad codes are stored in AD_CODE_DATA.
        assertTrue(pref().getValue("ADS_CONSENT_SET_KEY", false));
        assertFalse(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", true));
        assertTrue(pref().getValue("AD_CODE_DATA", "").contains("ca-app-pub-3940256099942544/1033173712"));
    }

    @Test
    public void backendUnreachableStillMovesOnWithNonPersonalisedAdsOnly() throws Exception {
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        // With the backend unreachable the splash still moves on, but marks ads as
        // non-personalised only.
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
    }

    @Test
    public void inTheEeaThePolicyOpensOverTheConsentDialogAndAChoiceThenMovesOn() throws Exception {
        Path consent = backend.start().resolve("consent.json");
        // Flipping the eea flag in the served consent file puts this run in the EEA, which brings
        // up the consent dialog.
        Files.writeString(consent, Files.readString(consent).replace("\"eea\": false", "\"eea\": true"));
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor(() -> latestDialog() != null);
        AlertDialog dialog = latestDialog();
        // The neutral button opens the privacy policy with the served page's URL in the "url"
        // extra.
        click(dialog.getButton(AlertDialog.BUTTON_NEUTRAL));
        Intent policy = nextStarted();
        assertEquals(PrivacyPolicyActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8089/privacy.html", policy.getStringExtra("url"));
        // The policy covers the splash (exitApp would end this test's process), then Back returns.
        controller.pause().stop().restart().resume();
        assertFalse(controller.get().isFinishing());
        // The dialog must still show over the splash after the return, so a choice can still be
        // made.
        assertTrue(dialog.isShowing());

        // The negative choice means non-personalised ads; the splash then moves on to the
        // introduction and posts the choice once.
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        waitFor(controller.get()::isFinishing);
        assertEquals(IntroductionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
        waitFor(() -> backend.server.consentChoices.size() == 1);
    }

    @Test
    public void storeInstallWithConsentGoesHomeOnceAfterTheAdFailsToLoad() throws Exception {
        backend.start();
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
        // With intro_display false and consent already set, the introduction and the consent step
        // are both skipped, so the splash goes home, and runSplash also checks that it goes there
        // once.
        pref().setValue("intro_display", false);
        pref().setValue("ADS_CONSENT_SET_KEY", true);
        assertEquals(MainActivity.class.getName(), runSplash());
        assertTrue(pref().getValue("IS_FROM_PLAY_STORE", false));
    }

    @Test
    public void nextOnTheIntroductionOpensHomeOnlyOnce() {
        setOffline();
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        // Next opens home, sets intro_display to false so the introduction is not shown again, and
        // finishes the introduction.
        click(intro.cvNext);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(pref().getValue("intro_display", true));
        assertTrue(intro.isFinishing());
    }
}
