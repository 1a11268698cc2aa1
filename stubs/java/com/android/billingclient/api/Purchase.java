package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for Play Billing's Purchase (see BillingClient). */
public final class Purchase {
    /**
     * Only PURCHASED exists here; Play Billing also defines UNSPECIFIED_STATE and PENDING.
     */
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String product;
    private final int purchaseState;

    Purchase(String product, int purchaseState) {
        this.product = product;
        this.purchaseState = purchaseState;
    }

    public List<String> getProducts() {
        return Collections.singletonList(product);
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
