// Stand-in for Google Mobile Ads' LoadAdError (the SDK is not served): the error a failed load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** What every load answers here: there is no ad server, so nothing fills. */
    public static LoadAdError noFill() {
        return new LoadAdError();
    }
}
