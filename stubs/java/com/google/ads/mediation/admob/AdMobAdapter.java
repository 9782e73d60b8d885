// Stand-in for Google Mobile Ads' AdMobAdapter (the SDK is not served): only its class literal is used.
package com.google.ads.mediation.admob;

import com.google.android.gms.ads.mediation.MediationExtrasReceiver;

public final class AdMobAdapter implements MediationExtrasReceiver {
}
