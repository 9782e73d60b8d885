/*
 * Loads and shows Google Ad Manager banners, medium-rectangle banners and one interstitial.
 * Network ads run only when two stored flags, store install and ad consent, are both set. A stored
 * flag can instead swap in a demo banner read from the ad data file. A banner is created only
 * inside an empty caller container, and the container is made visible once a network ad loads. The
 * interstitial lives in one static field: loadInterstitial fills it, setInterstitialCallback hooks
 * it, showInterstitial displays it, and displaying it clears the field and starts the next load.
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
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback;
import com.google.gson.Gson;
import com.sm.fevertracker.R;
import com.sm.fevertracker.application.BaseApplication;

/**
 * Ad Manager counterpart of AdMobManager, using the adx* units from adCodeModel. It is reached
 * through AdMobManager when the configured ad type matches.
 */
public class AdManagerAds {

    /**
     * At most one loaded interstitial, shared by all callers; null before the first successful
     * load and again once the ad is shown or fails to show.
     */
    private static AdManagerInterstitialAd interstitialAd;

    /**
     * A demo banner from the stored ad data takes precedence when "isStatusChanged" is set. That
     * path replaces the container's views on every call, with no store or consent check.
     */
    public static void loadBanner(ViewGroup adContainer, Context context) {
        boolean isStatusChanged = AppPref.getInstance(context).getValue("isStatusChanged", false);
        if (isStatusChanged) {
            View adView = LayoutInflater.from(context).inflate(R.layout.layout_demo_banner, adContainer, false);
            adContainer.removeAllViews();
            adContainer.addView(adView);
            // Binding reads and parses the ad data file on each call, so the demo content follows
            // whatever the file holds at that moment.
            bindDemoBanner(adView, context);
            adContainer.setVisibility(View.VISIBLE);
        } else {
            boolean isFromPlayStore = AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false);
            boolean isAdEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
            // A container that already has a child is left alone, so repeated calls do not stack
            // ad views; both stored flags must be true.
            if (isFromPlayStore && isAdEnabled && adContainer != null && adContainer.getChildCount() == 0) {
                // The view goes into the container first; its size and unit id are set afterwards
                // but must both be set before loadAd below.
                AdManagerAdView adView = new AdManagerAdView(context);
                adContainer.addView(adView);
                // The width comes from getAdSize, an adaptive anchored size matching the full
                // screen width.
                adView.setAdSize(getAdSize(context));
                adView.setAdUnitId(BaseApplication.getInstance().adCodeModel.getAdxbanner());
                AdManagerAdRequest adRequest;
                // "npa" requests non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                // The stored preference decides whether the npa extras go on the request; when it
                // is false the extras bundle is built but not used.
                if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    DebugLog.log("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdManagerAdRequest.Builder().build();
                }
                adView.loadAd(adRequest);
                // The container is shown only on a successful load, and consent is re-read at that
                // moment, so consent withdrawn while the request was in flight leaves the
                // container's visibility unchanged.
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

    /**
     * Shows the interstitial only if one is already loaded; it never starts a load, so with no
     * cached ad the call does nothing and loadInterstitial must have run earlier.
     */
    public static void showInterstitial(Activity activity) {
        boolean isFromPlayStore = AppPref.getInstance(activity).getValue("IS_FROM_PLAY_STORE", false);
        boolean isAdEnabled = AppPref.getInstance(activity).getValue("ADS_CONSENT_SET_KEY", false);
        if (isFromPlayStore && isAdEnabled) {
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }

    /**
     * Same flow as loadBanner but with the fixed medium-rectangle size and the adx rect-banner
     * unit; the failure override only calls through, so a failed load leaves the container as it
     * was.
     */
    public static void loadRectBanner(ViewGroup adContainer, Context context) {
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
                AdManagerAdView adView = new AdManagerAdView(context);
                adContainer.addView(adView);
                adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
                adView.setAdUnitId(BaseApplication.getInstance().adCodeModel.getAdxrectbanner());
                AdManagerAdRequest adRequest;
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                    adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                    DebugLog.log("Non personalize", "Non personalize");
                } else {
                    adRequest = new AdManagerAdRequest.Builder().build();
                }
                adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                    }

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

    /**
     * Converts the screen width in pixels to density-independent pixels, the unit the
     * adaptive-size call takes. Example: 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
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
     * Returns early while an ad is held, so at most one interstitial is cached; after a successful
     * load the content callback is attached at once, and that callback is what later clears the
     * field and triggers the next load.
     */
    public static void loadInterstitial(final Context context) {
        boolean isFromPlayStore = AppPref.getInstance(context).getValue("IS_FROM_PLAY_STORE", false);
        boolean isAdEnabled = AppPref.getInstance(context).getValue("ADS_CONSENT_SET_KEY", false);
        if (isFromPlayStore && isAdEnabled) {
            if (interstitialAd != null) {
                return;
            }
            AdManagerAdRequest adRequest;
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            if (AppPref.getInstance(context).getValue("SHOW_NON_PERSONALIZE_ADS_KEY", false)) {
                adRequest = (AdManagerAdRequest) new AdManagerAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
                DebugLog.log("Non personalize", "Non personalize");
            } else {
                adRequest =  new AdManagerAdRequest.Builder().build();
            }
            // Loading is asynchronous: the field stays null until onAdLoaded runs, so
            // showInterstitial called before then shows nothing.
            AdManagerInterstitialAd.load(context, BaseApplication.getInstance().adCodeModel.getAdxinterstitial(), adRequest,
                    new AdManagerInterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull AdManagerInterstitialAd ad) {
                            interstitialAd = ad;
                            setInterstitialCallback(context);
                        }

                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                            // Clearing on failure leaves the next loadInterstitial call free to
                            // retry; no retry is scheduled here.
                            interstitialAd = null;
                        }
                    });
        }
    }

    /**
     * Opens the URL with an ACTION_VIEW intent; an empty or null URL is ignored, and any exception
     * from starting the activity, such as no app able to handle it, is swallowed.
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
     * Dereferences interstitialAd, so it may run only after the field is set; the onAdLoaded
     * callback in loadInterstitial is its one caller.
     */
    private static void setInterstitialCallback(final Context context) {
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing must come before the reload, because loadInterstitial returns early
                // while the field is non-null and would otherwise fetch nothing.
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
     * Fills the demo layout from the change-status section of the stored ad data: logo,
     * description, and a button text split on "##". Example: "Name##Open" sets the name to "Name"
     * and the button to "Open"; "Open" alone, three parts, or "Name##" (split drops the trailing
     * empty part) put the whole text on the button and leave the name as the layout had it.
     */
    private static void bindDemoBanner(View adView, Context context) {
        RelativeLayout relMain = adView.findViewById(R.id.rlMain);
        ImageView ivLogo = adView.findViewById(R.id.ivLogo);
        TextView tvDescription = adView.findViewById(R.id.tvDescription);
        TextView tvName = adView.findViewById(R.id.tvName);
        TextView tvNavigate = adView.findViewById(R.id.tvNavigate);

        String json = ImageFileUtils.readDataFile(context);
        final AdDataResponse root = new Gson().fromJson(json, AdDataResponse.class);
        // The parsed object and its change-status section are used without null checks, so the
        // file is expected to contain that section.
        ChangeStatus changeStatus = root.getChangeStatus();

        // A logo load error is printed and skipped so that the text fields are still bound.
        try {
            Glide.with(context).load(changeStatus.getAppLogo()).into(ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvDescription.setText(changeStatus.getDescription());
        if (changeStatus.getButtonText().split("##").length == 2) {
            String[] parts = changeStatus.getButtonText().split("##");
            tvName.setText(parts[0]);
            tvNavigate.setText(parts[1]);
        } else {
            tvNavigate.setText(changeStatus.getButtonText());
        }
        // The store URL is read from the parsed root at click time; it is the same object parsed
        // above, not a fresh read of the file.
        relMain.setOnClickListener(v -> {
            openStoreUrl(root.getChangeStatus().getPlayStoreUrl(), context);
        });
    }

}
