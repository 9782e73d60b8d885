// Stand-in for Google Play Billing (not served, and there is no store here). A purchase is
// answered by `store`, which sells nothing: every purchase flow ends unpaid (ITEM_UNAVAILABLE).
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class BillingClient {
    public static final int OK = 0;
    public static final int ITEM_UNAVAILABLE = 4;

    /**
     * Answers a purchase of a product with the resulting Purchase, or null when it is not sold.
     */
    public interface Store {
        Purchase purchase(String productId);
    }

    public static Store store = productId -> null;

    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * The result reaches the listener on the main thread, after this returns.
     */
    public void launchBillingFlow(Activity activity, String productId) {
        Purchase purchase = store.purchase(productId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (purchase == null) {
                listener.onPurchasesUpdated(ITEM_UNAVAILABLE, Collections.emptyList());
            } else {
                listener.onPurchasesUpdated(OK, Collections.singletonList(purchase));
            }
        });
    }

    public static class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
