// Stand-in for Google Mobile Ads' MediationExtrasReceiver (the SDK is not served): marker for adapter classes.
package com.google.android.gms.ads.mediation;

public interface MediationExtrasReceiver {
}
