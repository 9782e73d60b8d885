package com.sm.fevertracker.activities;

import android.content.Intent;
import android.os.Looper;

import com.sm.fevertracker.datalayers.database.UserDatabase;

import com.sm.fevertracker.Backend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.sm.fevertracker.TestSupport.click;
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
        waitFor(splash::isFinishing);
        Intent next = nextStarted();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertNull("moved on twice", nextStarted());
        return next.getComponent().getClassName();
    }

    @Test
    public void firstRunOfflineOpensTheIntroductionAndStoresTheDefaultUser() throws Exception {
        setOffline();
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        assertEquals("user", UserDatabase.getInstance(RuntimeEnvironment.getApplication()).userDao().getAllUsers().get(0).getUserName());
        assertFalse(pref().getValue("ADS_CONSENT_SET_KEY", false));
    }

    @Test
    public void onlineTheBaseSettlesAdCodesAndConsentBeforeTheSplashGoesOn() throws Exception {
        backend.start();
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        assertTrue(pref().getValue("ADS_CONSENT_SET_KEY", false));
        assertFalse(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", true));
        assertTrue(pref().getValue("AD_CODE_DATA", "").contains("ca-app-pub-3940256099942544/1033173712"));
    }

    @Test
    public void backendUnreachableStillMovesOnWithNonPersonalisedAdsOnly() throws Exception {
        assertEquals(IntroductionActivity.class.getName(), runSplash());
        assertTrue(pref().getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false));
    }

    @Test
    public void storeInstallWithConsentGoesHomeOnceAfterTheAdFailsToLoad() throws Exception {
        backend.start();
        RuntimeEnvironment.getApplication().getPackageManager()
                .setInstallerPackageName(RuntimeEnvironment.getApplication().getPackageName(), "com.android.vending");
        pref().setValue("intro_display", false);
        pref().setValue("ADS_CONSENT_SET_KEY", true);
        assertEquals(MainActivity.class.getName(), runSplash());
        assertTrue(pref().getValue("IS_FROM_PLAY_STORE", false));
    }

    @Test
    public void nextOnTheIntroductionOpensHomeOnlyOnce() {
        setOffline();
        IntroductionActivity intro = Robolectric.buildActivity(IntroductionActivity.class).setup().get();
        click(intro.cvNext);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(pref().getValue("intro_display", true));
        assertTrue(intro.isFinishing());
    }
}
