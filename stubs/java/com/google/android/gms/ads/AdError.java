// Stand-in for Google Mobile Ads' AdError (the SDK is not served): what a failed ad reports.
package com.google.android.gms.ads;

public class AdError {
}
