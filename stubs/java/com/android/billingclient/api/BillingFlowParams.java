package com.android.billingclient.api;

/** Stand-in for Play Billing's BillingFlowParams (see BillingClient): names the product to buy. */
public final class BillingFlowParams {
    private final String productId;

    private BillingFlowParams(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        /**
         * A null product is accepted here, while Play Billing's build throws when no product
         * details were given.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(productId);
        }
    }
}
