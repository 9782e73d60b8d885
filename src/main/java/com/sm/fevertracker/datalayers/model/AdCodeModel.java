package com.sm.fevertracker.datalayers.model;

/**
 * The ad unit codes, read from the Firebase Realtime Database and kept as JSON in AD_CODE_DATA.
 * adtype names the network: AppConstants.adNetworkName means Ad Manager, anything else AdMob.
 * No field is ever null, so callers can compare them before any codes are loaded.
 */
public class AdCodeModel {
    private String adtype = "admob";
    private String banner = "";
    private String interstitial = "";
    private String rectbanner = "";
    private String appopen = "";
    private String adxbanner = "";
    private String adxinterstitial = "";
    private String adxrectbanner = "";

    public String getAdtype() {
        return adtype;
    }

    public String getBanner() {
        return banner;
    }

    public String getInterstitial() {
        return interstitial;
    }

    public String getRectbanner() {
        return rectbanner;
    }

    public String getAppopen() {
        return appopen;
    }

    public String getAdxbanner() {
        return adxbanner;
    }

    public String getAdxinterstitial() {
        return adxinterstitial;
    }

    public String getAdxrectbanner() {
        return adxrectbanner;
    }
}
