package com.common.module.model;

import java.util.List;

/**
 * What the backend's /app/getAds answers, kept on the device as the ad data file: the
 * cross-promotion apps, the privacy policy link, and, once the app has moved, the new app.
 */
public class AdDataResponse {
    private String privacyUrl;
    private ChangeStatus changeStatus;
    private List<AdData> data;

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    /**
     * Null unless the app has moved to another store listing.
     */
    public ChangeStatus getChangeStatus() {
        return changeStatus;
    }

    public List<AdData> getData() {
        return data;
    }
}
