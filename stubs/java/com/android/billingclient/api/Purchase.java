// Stand-in for Google Play Billing's Purchase (not served).
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private final int purchaseState;

    public Purchase(int purchaseState) {
        this.purchaseState = purchaseState;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
