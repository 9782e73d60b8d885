/*
 * Exit confirmation screen that can also show up to four app ads. onCreate binds the views and
 * sets the button labels. Each onResume then checks the "REMOVE_ADS_KEY" preference: if it is
 * unset, loadAdData reads and parses the ad file and loadAds picks distinct random ads for the
 * grid; otherwise the exit buttons are centred. The ad list and the four adIndex fields are shared
 * state: loadAds writes them and the ad click handlers read them, so a tap always refers to the
 * ads picked by the latest resume. Yes calls finishAffinity, while No and Back only finish this
 * screen.
 */
package com.sm.fevertracker.activities;

import android.animation.LayoutTransition;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.common.module.activity.PrivacyPolicyActivity;
import com.common.module.model.AdDataResponse;
import com.common.module.model.AdsOfThisCategory;
import com.common.module.storage.AppPref;
import com.common.module.utils.CommonUtils;
import com.common.module.utils.FileUtils;
import com.google.gson.Gson;
import com.sm.fevertracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExitActivity extends AppCompatActivity {
    /**
     * Each ad image gets its own Animation instance, all loaded from the same resource, so the
     * four images can run the zoom at the same time.
     */
    Animation ads1Animation, ads2Animation, ads3Animation, ads4Animation;
    RelativeLayout adLayout, contentLayout, rootLayout, policyLayout;
    AppCompatTextView yesButton, noButton;
    ImageView ads1Image, ads2Image, ads3Image, ads4Image;
    TextView ads1Title, ads2Title, ads3Title, ads4Title;
    LinearLayout ads1Layout, ads2Layout, ads3Layout, ads4Layout, exitButtonLayout,
            horizontal1Layout, horizontal2Layout;

    AdDataResponse adDataResponse;
    /**
     * Starts as an empty list so that loadAds and the click handlers work when no ad file has been
     * read.
     */
    List<AdsOfThisCategory> adsOfThisCategory = new ArrayList<>();

    /**
     * Both code points are above 0xFFFF, so toEmojiString turns each into a two-char surrogate
     * pair rather than a single char.
     */
    int adIndex1, adIndex2, adIndex3, adIndex4, yesEmojiCodePoint = 0x1F61E, noEmojiCodePoint = 0x1F60A;

    /**
     * Action for AD clicked.
     */
    private void onAd1Clicked(View view){
        // The size check avoids an IndexOutOfBoundsException when no ads were loaded; the index
        // used is the one picked for this slot by loadAds.
        if(adsOfThisCategory.size()>0)
        showPlayStoreDialog(adsOfThisCategory.get(adIndex1));
    }

    private void onAd2Clicked(View view){
        if(adsOfThisCategory.size()>0)
        showPlayStoreDialog(adsOfThisCategory.get(adIndex2));
    }

    private void onAd3Clicked(View view){
        if(adsOfThisCategory.size()>0)
        showPlayStoreDialog(adsOfThisCategory.get(adIndex3));
    }

    private void onAd4Clicked(View view){
        if(adsOfThisCategory.size()>0)
        showPlayStoreDialog(adsOfThisCategory.get(adIndex4));
    }

    private void onPolicyClicked(View view){
        openPrivacyPolicy();
    }

    /**
     * Open app in play store.
     */
    private void openPlayStore(AdsOfThisCategory ad, View view) {
        // A null or empty URL does nothing, and any exception from starting the view intent (for
        // example, no app able to handle it) is silently dropped.
        if(!TextUtils.isEmpty(ad.getPlayStoreUrl())) {
            try {
                Intent viewIntent =
                        new Intent(Intent.ACTION_VIEW,
                                Uri.parse(ad.getPlayStoreUrl()));
                startActivity(viewIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shows the dialog that leads to the ad's Play Store page.
     */
    private void showPlayStoreDialog(AdsOfThisCategory ad) {
       // The lambda opens the store page for the same ad whenever the dialog calls it with its
       // view.
       CommonUtils.showNavigateToPlaystoreDialog(this,
               ad,view -> {
            openPlayStore(ad, view);
        });
    }

    /**
     * This method use to open Privacy policy.
     */
    private void openPrivacyPolicy(){
        Intent intent=new Intent(this, PrivacyPolicyActivity.class);
        // adDataResponse is assigned only by loadAdData, and only when the file held data; without
        // it the policy screen opens with no page.
        intent.putExtra("url",adDataResponse == null ? null : adDataResponse.getPrivacyUrl());
        startActivity(intent);
    }

    /**
     * Load adData from json file & parsed it
     */
    private void loadAdData(){
        // If the file is empty or missing, adDataResponse and the list keep their previous values
        // (initially null and empty), but loadAds still runs so the layout visibility is updated.
        String adData = FileUtils.readDataFromFile(this);
        if (!TextUtils.isEmpty(adData)){
            adDataResponse=new Gson().fromJson(adData, AdDataResponse.class);
            // Only the first category in the parsed data supplies ads.
            adsOfThisCategory= adDataResponse.getData().get(0).getAdsOfThisCategory();
        }
        loadAds();
    }

    /**
     * Bind views.
     */
    private void bindViews() {

        yesButton = findViewById(R.id.btnYes);
        noButton = findViewById(R.id.btnNo);
        contentLayout = findViewById(R.id.rlContent);
        rootLayout = findViewById(R.id.rlExitActivityRoot);
        policyLayout = findViewById(R.id.rlPolicy);
        ads1Image=findViewById(R.id.ivAds1);
        ads1Title=findViewById(R.id.tvAds1);
        ads1Layout=findViewById(R.id.llAds1);
        ads2Image=findViewById(R.id.ivAds2);
        ads2Title=findViewById(R.id.tvAds2);
        ads2Layout=findViewById(R.id.llAds2);
        ads3Image=findViewById(R.id.ivAds3);
        ads3Title=findViewById(R.id.tvAds3);
        ads3Layout=findViewById(R.id.llAds3);
        ads4Image=findViewById(R.id.ivAds4);
        ads4Title=findViewById(R.id.tvAds4);
        ads4Layout=findViewById(R.id.llAds4);
        exitButtonLayout=findViewById(R.id.llExitButtonLayout);
        horizontal1Layout = findViewById(R.id.llHorizontal1);
        horizontal2Layout = findViewById(R.id.llHorizontal2);

        adLayout=findViewById(R.id.rlAdLayout);

        // Each clickable view is sent to its own handler; the four ad handlers differ only in
        // which adIndex they read.
        noButton.setOnClickListener(view -> onNoClicked(view));
        yesButton.setOnClickListener(view -> onYesClicked(view));
        ads1Layout.setOnClickListener(view -> onAd1Clicked(view));
        ads2Layout.setOnClickListener(view -> onAd2Clicked(view));
        ads3Layout.setOnClickListener(view -> onAd3Clicked(view));
        ads4Layout.setOnClickListener(view -> onAd4Clicked(view));
        policyLayout.setOnClickListener(view -> onPolicyClicked(view));
    }

    private void onNoClicked(View view) {
        // Closes only this screen and returns to the previous activity.
        finish();
    }

    private void onYesClicked(View view) {
        // Finishes this activity together with the activities below it in the task that share its
        // affinity, which leaves the app.
        finishAffinity();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because Android refuses window features requested after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        setLightStatusBar(getWindow().getDecorView(), this);
        // Stretches the window to the full screen in both directions.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bindViews();
        // rootLayout must already carry a LayoutTransition from its layout XML, because the result
        // is used without a null check; CHANGING also animates size changes when the ad rows are
        // shown or hidden.
        rootLayout.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        ads1Animation= AnimationUtils.loadAnimation(this,R.anim.ad_zoom);
        ads2Animation=AnimationUtils.loadAnimation(this,R.anim.ad_zoom);
        ads3Animation=AnimationUtils.loadAnimation(this,R.anim.ad_zoom);
        ads4Animation=AnimationUtils.loadAnimation(this,R.anim.ad_zoom);
        yesButton.setText(" Yes "+toEmojiString(yesEmojiCodePoint));
        noButton.setText(" No "+toEmojiString(noEmojiCodePoint));
    }

    @Override
    protected void onResume() {
        resetState();
        // Ads are reloaded on every resume, so returning to this screen draws a fresh random set.
        if(!AppPref.getInstance(this).getValue("REMOVE_ADS_KEY", false)) {
            loadAdData();
        }else {
            // With ads removed, the exit buttons are centred in their parent; the visibility of
            // the ad layout is not changed here.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            exitButtonLayout.setLayoutParams(lp);
        }
        super.onResume();
    }

    private void resetState() {
    }

    /**
     * Load ads into AD layout scenario.
     */
    public void loadAds() {
        // Trace for a list of 5: two distinct indices are drawn from 0..4, then since 5 > 3 two
        // more are drawn that differ from both, and both rows are shown.
        adLayout.setVisibility(View.VISIBLE);
        if (adsOfThisCategory.size() >= 2) {
            adIndex1 = randomAdIndex();
            FileUtils.loadImageFromPath(ads1Image, adsOfThisCategory.get(adIndex1).getAppLogo(), adsOfThisCategory.get(adIndex1).getAppName(), ads1Title, this);
            adIndex2 = randomAdIndex();
            // Redraws until the index differs from the first; this ends because at least two
            // values exist.
            while (adIndex1 == adIndex2) {
                adIndex2 = randomAdIndex();
            }
            FileUtils.loadImageFromPath(ads2Image, adsOfThisCategory.get(adIndex2).getAppLogo(), adsOfThisCategory.get(adIndex2).getAppName(), ads2Title, this);
        }

        // The third and fourth slots are filled only when there are four or more ads, so four
        // distinct indices always exist.
        if (adsOfThisCategory.size() > 3) {
            adIndex3 = randomAdIndex();
            while (adIndex1 == adIndex3 || adIndex2 == adIndex3) {
                adIndex3 = randomAdIndex();
            }
            FileUtils.loadImageFromPath(ads3Image, adsOfThisCategory.get(adIndex3).getAppLogo(), adsOfThisCategory.get(adIndex3).getAppName(), ads3Title, this);
            adIndex4 = randomAdIndex();
            while (adIndex1 == adIndex4 || adIndex2 == adIndex4 || adIndex3 == adIndex4) {
                adIndex4 = randomAdIndex();
            }
            FileUtils.loadImageFromPath(ads4Image, adsOfThisCategory.get(adIndex4).getAppLogo(), adsOfThisCategory.get(adIndex4).getAppName(), ads4Title, this);
        }

        if(adsOfThisCategory.size()>3){
            horizontal1Layout.setVisibility(View.VISIBLE);
            horizontal2Layout.setVisibility(View.VISIBLE);
        }else if(adsOfThisCategory.size()==2){
            horizontal1Layout.setVisibility(View.VISIBLE);
            horizontal2Layout.setVisibility(View.GONE);
        }else {
            // Counts 0, 1 and 3 all reach this branch, which hides the whole ad area.
            adLayout.setVisibility(View.GONE);
            horizontal1Layout.setVisibility(View.VISIBLE);
            horizontal2Layout.setVisibility(View.GONE);
        }
        // All four images are animated whatever the ad count, including hidden ones.
        ads1Image.startAnimation(ads1Animation);
        ads4Image.startAnimation(ads4Animation);
        ads2Image.startAnimation(ads2Animation);
        ads3Image.startAnimation(ads3Animation);
    }

    public String toEmojiString(int codePoint) {
        // Character.toChars handles supplementary code points, so the result can be two chars
        // long.
        return new String(Character.toChars(codePoint));
    }

    /**
     * Switches the status bar to dark icons on a light background.
     */
    public void setLightStatusBar(View view, Activity activity) {
        // Light status bar icons need API 23, so older versions keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = view.getSystemUiVisibility();
            // ORs the flag in, so the other system UI flags already set on the view are kept.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            view.setSystemUiVisibility(flags);
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.darkDullWhite));
        }
    }

    /**
     * Returns a uniform index in 0..size-1; for example, size 4 gives nextInt(4), which is 0 to 3.
     * On an empty list nextInt(0) throws, and loadAds only calls this when there are at least two
     * ads.
     */
    public int randomAdIndex() {
        int min = 0;
        int max = adsOfThisCategory.size() - 1;
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
}
