/*
 * Dispatches banner, medium-rectangle and interstitial ads. Each public method compares the
 * configured ad type with AppConstants.adNetworkName, ignoring case, and on a match hands the call
 * to AdManagerAds; otherwise it runs the same flow with AdMob classes and the non-adx units. That
 * flow loads network ads only when two stored flags, store install and ad consent, are both set. A
 * stored "isStatusChanged" flag swaps in a demo banner read from the ad data file. One static
 * interstitial, separate from the one in AdManagerAds, is loaded, hooked with a callback, shown,
 * then cleared and reloaded.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.util.DebugLog;

import com.bumptech.glide.Glide;
import com.common.module.model.AdDataResponse;
import com.common.module.model.ChangeStatus;
import com.common.module.storage.AppPref;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.sm.fevertracker.R;
import com.sm.fevertracker.application.BaseApplication;

public class AdMobManager {

    /**
     * At most one loaded AdMob interstitial; null before the first successful load and after it is
     * shown or fails to show. AdManagerAds keeps its own field, so an ad loaded through one class
     * is never shown by the other.
     */
    private static InterstitialAd interstitialAd;

    /**
     * When "isStatusChanged" is set, a demo banner built from the stored ad data file is shown
     * instead of a network ad, in place of what the container held. That branch skips the store
     * and consent checks.
     */
    public static void loadBanner(ViewGroup adContainer, Context context) {
        // The ad type is read on every call, so a change to adCodeModel takes effect on the next
        // call; on a match none of the code below runs.
        if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
            AdManagerAds.loadBanner(adContainer, context);
        } else {
            boolean isStatusChanged = AppPref.getInstance(context).getValue("isStatusChanged", false);
            if (isStatusChanged) {
                View adView = LayoutInflater.from(context).inflate(R.layout.layout_demo_banner, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                bindDemoBanner(adView, context);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                boolean isFromPlayStore = AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false);
                boolean isAdEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
                // A non-empty container is skipped, so repeated calls add only one ad view; both
                // stored flags must be true.
                if (isFromPlayStore && isAdEnabled && adContainer != null && adContainer.getChildCount() == 0) {
                    AdView adView = new AdView(context);
                    adContainer.addView(adView);
                    // Size and unit id must both be set before loadAd; the size comes from the
                    // screen-width calculation in getAdSize.
                    adView.setAdSize(getAdSize(context));
                    adView.setAdUnitId(BaseApplication.getInstance().adCodeModel.getBanner());
                    AdRequest adRequest;
                    // "npa" requests non-personalized ads
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    // The preference picks the request: true attaches the npa extras through the
                    // AdMob adapter, false sends a plain request.
                    if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        DebugLog.log("Non personalize", "Non personalize");
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adView.loadAd(adRequest);
                    // Visibility changes only when a load succeeds and consent is still set at
                    // that time; a failed load leaves the container as the caller left it.
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            boolean adEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
                            if (adEnabled) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                            super.onAdLoaded();
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows the cached interstitial only when both flags are set and an ad is ready; it never
     * starts a load, so with no cached ad the call does nothing.
     */
    public static void showInterstitial(Activity activity) {
        if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
            AdManagerAds.showInterstitial(activity);
        } else {
            boolean isFromPlayStore = AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", false);
            boolean isAdEnabled = AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false);
            if (isFromPlayStore && isAdEnabled) {
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                }
            }
        }
    }

    /**
     * Same flow as loadBanner, with the fixed medium-rectangle size and the rect-banner unit from
     * adCodeModel.
     */
    public static void loadRectBanner(ViewGroup adContainer, Context context) {
        if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
            AdManagerAds.loadRectBanner(adContainer, context);
        } else {
            boolean isStatusChanged = AppPref.getInstance(context).getValue("isStatusChanged", false);
            if (isStatusChanged) {
                View adView = LayoutInflater.from(context).inflate(R.layout.layout_demo_banner, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(adView);
                bindDemoBanner(adView, context);
                adContainer.setVisibility(View.VISIBLE);
            } else {
                boolean isFromPlayStore = AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false);
                boolean isAdEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
                if (isFromPlayStore && isAdEnabled && adContainer != null && adContainer.getChildCount() == 0) {
                    AdView adView = new AdView(context);
                    adContainer.addView(adView);
                    adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                    adView.setAdUnitId(BaseApplication.getInstance().adCodeModel.getRectbanner());
                    AdRequest adRequest;
                    Bundle extras = new Bundle();
                    extras.putString("npa", "1");
                    if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                        adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                        DebugLog.log("Non personalize", "Non personalize");
                    } else {
                        adRequest = new AdRequest.Builder().build();
                    }
                    adView.loadAd(adRequest);
                    adView.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            boolean adEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
                            if (adEnabled) {
                                adContainer.setVisibility(View.VISIBLE);
                            }
                            super.onAdLoaded();
                        }
                    });
                }
            }
        }
    }

    /**
     * Adaptive anchored banner sized to the screen width in dp, found by dividing the pixel width
     * by the density and truncating. Example: 720 px at density 2.0 gives 360 dp.
     */
    private static AdSize getAdSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    /**
     * Loads one interstitial into the static field and returns early while one is held, so a
     * cached ad is never replaced by a new request.
     */
    public static void loadInterstitial(final Context context) {
        if (BaseApplication.getInstance().adCodeModel.getAdtype().equalsIgnoreCase(AppConstants.adNetworkName)) {
            AdManagerAds.loadInterstitial(context);
        } else {
            boolean isFromPlayStore = AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false);
            boolean isAdEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
            if (isFromPlayStore && isAdEnabled) {
                if (interstitialAd != null) {
                    return;
                }
                AdRequest adRequest;
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    DebugLog.log("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdRequest.Builder().build();
                }
                // The callback runs later; until it does, interstitialAd stays null and
                // showInterstitial shows nothing.
                InterstitialAd.load(context, BaseApplication.getInstance().adCodeModel.getInterstitial(), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd ad) {
                                interstitialAd = ad;
                                // The content callback is attached right after the ad is stored,
                                // because setInterstitialCallback reads the field.
                                setInterstitialCallback(context);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Failure clears the field so that the next loadInterstitial call
                                // can retry; no retry is scheduled here.
                                interstitialAd = null;
                            }
                        });
            }
        }
    }

    /**
     * Empty or null URLs are ignored; errors from starting the view intent, such as no activity
     * able to handle it, are swallowed.
     */
    private static void openStoreUrl(String url, Context context) {
        if (!TextUtils.isEmpty(url))
            try {
                Intent appIntent = new Intent(Intent.ACTION_VIEW);
                Uri data = Uri.parse(url);
                appIntent.setData(data);
                context.startActivity(appIntent);
            } catch (Exception ignored) {
            }
    }

    /**
     * Drives the reload cycle: once the ad appears, the field is cleared and loadInterstitial
     * fetches the next ad with the same context. Dismissal does nothing.
     */
    private static void setInterstitialCallback(final Context context) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Order matters: loadInterstitial returns early while the field is non-null, so
                // the field must be cleared first.
                interstitialAd = null;
                loadInterstitial(context);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                // An ad that failed to show is dropped, so a later load can fetch a new one.
                interstitialAd = null;
            }
        });
    }

    /**
     * Reads and parses the stored ad data on every call and binds its change-status fields into
     * the inflated demo layout; a click opens the stored store URL.
     */
    private static void bindDemoBanner(View adView, Context context) {
        RelativeLayout relMain = adView.findViewById(R.id.rlMain);
        ImageView ivLogo = adView.findViewById(R.id.ivLogo);
        TextView tvDescription = adView.findViewById(R.id.tvDescription);
        TextView tvName = adView.findViewById(R.id.tvName);
        TextView tvNavigate = adView.findViewById(R.id.tvNavigate);

        // readDataFile returns an empty string when the file cannot be read; the parse result and
        // its section are then used unchecked, so the file is expected to be present and well
        // formed.
        String json = ImageFileUtils.readDataFile(context);
        final AdDataResponse root = new Gson().fromJson(json, AdDataResponse.class);
        ChangeStatus changeStatus = root.getChangeStatus();

        try {
            // A logo failure is printed and skipped so that the text fields still get bound.
            Glide.with(context).load(changeStatus.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDescription.setText(changeStatus.getDescription());
        // Exactly two parts fill the name and the button; "Name##Open" gives "Name" and "Open".
        // "Open" alone, "A##B##C", or "Name##" (split drops the trailing empty part) put the whole
        // text on the button and leave the name as the layout had it.
        if (changeStatus.getButtonText().split("##").length == 2) {
            String[] parts = changeStatus.getButtonText().split("##");
            tvName.setText(parts[0]);
            tvNavigate.setText(parts[1]);
        } else {
            tvNavigate.setText(changeStatus.getButtonText());
        }
        relMain.setOnClickListener(v -> {
            openStoreUrl(root.getChangeStatus().getPlayStoreUrl(), context);
        });
    }

}
