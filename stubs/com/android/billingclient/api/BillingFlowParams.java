// Stand-in for Google Play Billing: the item that a purchase flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {
    String sku;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BillingFlowParams params = new BillingFlowParams();

        public Builder setSku(String sku) {
            params.sku = sku;
            return this;
        }

        public BillingFlowParams build() {
            return params;
        }
    }
}
