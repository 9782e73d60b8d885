/*
 * Callback that reports, as one boolean, whether an ad load succeeded.
 */
package com.sm.fevertracker.datalayers.serverad;

public interface OnAdLoaded {
    void adLoad(boolean isAdLoaded);
}
