// Stand-in for Google Play Billing's Purchase (not served).
package com.android.billingclient.api;

public class Purchase {
    public static final int PURCHASED = 1;
    public static final int PENDING = 2;

    private final String productId;
    private final int purchaseState;

    public Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
