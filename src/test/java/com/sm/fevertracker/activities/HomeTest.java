/*
 * Robolectric tests of the home screen, the exit and demo screens, and the ad-removal purchase.
 * Offline tests call setOffline. The other tests start a Backend rule whose returned directory
 * holds the data files served to the app, such as ads.json. openHome waits until one of the two
 * home layouts is chosen. opened clicks a view and reports the started class with its toWhere
 * extra. Purchase tests swap BillingClient.store for a function that returns the purchase result,
 * and tearDown restores a store that returns null.
 */
package com.sm.fevertracker.activities;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.common.module.activity.PrivacyPolicyActivity;

import com.sm.fevertracker.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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

/**
 * Home, its exit screen and the demo screen, the cross-promotion data from the backend, and the
 * remove-ads purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * As a JUnit rule, Backend wraps each test; it is only used by tests that call start().
     */
    @Rule
    public final Backend backend = new Backend();

    @Before
    public void setUp() throws Exception {
        resetProcessState();
    }

    @After
    public void tearDown() {
        // BillingClient.store is static and so would outlive a test. A store that returns null
        // stands for no purchase, and anUnpaidPurchaseLeavesTheAdsOn relies on that behaviour.
        BillingClient.store = productId -> null;
    }

    private MainActivity openHome() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // onComplete comes after the start-up step.
        waitFor(() -> home.rlMain.getVisibility() != home.rlMainAdFree.getVisibility());
        return home;
    }

    private static String opened(View view) {
        click(view);
        Intent intent = nextStarted();
        // The result joins the class name and the toWhere extra, which is 0 when the extra is
        // absent, for example "…CheckUpActivity:0".
        return intent.getComponent().getClassName() + ":" + intent.getIntExtra("toWhere", 0);
    }

    @Test
    public void eachCardAndIconOpensItsScreen() throws Exception {
        setOffline();
        MainActivity home = openHome();
        assertEquals(CheckUpActivity.class.getName() + ":0", opened(home.cvCheckup));
        assertEquals(AllUsersActivity.class.getName() + ":1", opened(home.cvUserRecord));
        assertEquals(AllUsersActivity.class.getName() + ":2", opened(home.cvMedicineAdfree));
        assertEquals(AllUsersActivity.class.getName() + ":3", opened(home.cvReport));
        assertEquals(SettingActivity.class.getName() + ":0", opened(home.ivEnd));
        // Confirming the dialog opened from ivAppCenter starts a market link to this app's own
        // package.
        click(home.ivAppCenter);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals("market://details?id=com.sm.fevertracker", nextStarted().getDataString());
    }

    @Test
    public void theLayoutFollowsConsentAndRemovedAds() throws Exception {
        setOffline();
        MainActivity home = openHome();
        // With consent unset, the ad-free layout shows, and setting consent switches to rlMain.
        // The third case shows that a bought removal, with consent off, keeps the ad-free layout
        // and hides the buy icon.
        assertEquals(View.VISIBLE, home.rlMainAdFree.getVisibility());

        pref().setValue("ADS_CONSENT_SET_KEY", true);
        home = openHome();
        assertEquals(View.VISIBLE, home.rlMain.getVisibility());

        pref().setValue("ADS_CONSENT_SET_KEY", false);
        pref().setValue("REMOVE_ADS_KEY", true);
        pref().setValue("IS_FROM_PLAY_STORE", true);
        home = openHome();
        assertEquals(View.VISIBLE, home.rlMainAdFree.getVisibility());
        assertEquals(View.GONE, home.ivInApp.getVisibility());
    }

    @Test
    public void backOpensTheExitScreenWithTheServerAppsAndYesCloses() throws Exception {
        backend.start();
        MainActivity home = openHome();
        // This waits for start-up to write isStatusChanged as false, so the server data is in
        // place before back is pressed.
        waitFor(() -> pref().getValue("isStatusChanged", true) == false);
        home.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Robolectric records started intents without launching them, so the exit screen is built
        // directly.
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        assertEquals(View.VISIBLE, exit.findViewById(com.sm.fevertracker.R.id.llHorizontal2).getVisibility());
        assertTrue(exit.ads1Title.getText().length() > 0);
        click(exit.yesButton);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void noOnTheExitScreenReturnsAndWithoutAdDataTheAdsAreHidden() {
        setOffline();
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        // Offline there is no ad data, so the whole ad block is hidden.
        assertEquals(View.GONE, exit.adLayout.getVisibility());
        click(exit.policyLayout);
        assertEquals(PrivacyPolicyActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(exit.noButton);
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aMovedAppSendsHomeToTheDemoAndSkipReturns() throws Exception {
        Path data = backend.start();
        Path ads = data.resolve("ads.json");
        // A null changeStatus is replaced by an object. Its buttonText is split on "##", so "New
        // Fever##Install" becomes the demo's name and button label, as asserted below.
        Files.writeString(ads, Files.readString(ads).replace("\"changeStatus\": null",
                "\"changeStatus\": {\"appLogo\": \"\", \"description\": \"We moved\", \"buttonText\": \"New Fever##Install\", \"playStoreUrl\": \"market://details?id=example.new\"}"));
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Home finishes itself and starts the demo screen instead of showing its layouts.
        waitFor(home::isFinishing);
        assertEquals(DemoActivity.class.getName(), nextStarted().getComponent().getClassName());

        DemoActivity demo = Robolectric.buildActivity(DemoActivity.class).setup().get();
        assertEquals("New Fever", demo.tvName.getText().toString());
        assertEquals("Install", demo.tvNavigate.getText().toString());
        click(demo.findViewById(com.sm.fevertracker.R.id.tvSkip));
        Intent back = nextStarted();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.hasExtra("comeFromDemo"));
    }

    private MainActivity buyAdFree() throws Exception {
        // Each purchase test sets IS_FROM_PLAY_STORE before opening home.
        pref().setValue("IS_FROM_PLAY_STORE", true);
        MainActivity home = openHome();
        click(home.ivInApp);
        click(latestDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        return home;
    }

    @Test
    public void anUnpaidPurchaseLeavesTheAdsOn() throws Exception {
        MainActivity home = buyAdFree();
        // The result toast appears only after the billing callback runs, so this polls for it.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast());
        assertFalse(pref().getValue("REMOVE_ADS_KEY", false));
        assertEquals(View.VISIBLE, home.ivInApp.getVisibility());
    }

    @Test
    public void aPaidPurchaseRemovesTheAds() throws Exception {
        BillingClient.store = productId -> new Purchase(Purchase.PURCHASED);
        MainActivity home = buyAdFree();
        waitFor(() -> pref().getValue("REMOVE_ADS_KEY", false));
        waitFor(() -> home.ivInApp.getVisibility() == View.GONE);
    }

    @Test
    public void theOfflineBuyButtonAsksForAConnection() throws Exception {
        setOffline();
        pref().setValue("IS_FROM_PLAY_STORE", true);
        MainActivity home = openHome();
        click(home.ivInApp);
        // Offline, the buy icon shows a connection dialog instead of starting billing.
        assertEquals("Please connect to the internet and try again.", message(latestDialog()));
    }
}
