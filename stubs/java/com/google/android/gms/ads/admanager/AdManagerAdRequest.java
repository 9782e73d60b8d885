// Stand-in for Google Mobile Ads' AdManagerAdRequest (the SDK is not served): an AdRequest whose builder
// always builds an AdManagerAdRequest, also after addNetworkExtrasBundle.
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest() {
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}
