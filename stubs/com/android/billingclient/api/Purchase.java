// Stand-in for Google Play Billing: a purchase, with a fresh token and order id.
package com.android.billingclient.api;

import java.util.List;
import java.util.UUID;

public class Purchase {
    private final String sku;
    private final String purchaseToken = UUID.randomUUID().toString();

    Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }

    /**
     * Derived from the random token here; Play Billing returns Play's own order id.
     */
    public String getOrderId() {
        return "GPA." + purchaseToken;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public static class PurchasesResult {
        private final List<Purchase> purchasesList;

        PurchasesResult(List<Purchase> purchasesList) {
            this.purchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }
    }
}
