// Stand-in for Google Play Billing: unpaid (USER_CANCELED) unless a test sets paid; purchases stay owned till consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    public static boolean paid;
    private static final List<Purchase> owned = new ArrayList<>();
    private PurchasesUpdatedListener listener;

    public interface BillingResponse {
        int OK = 0, USER_CANCELED = 1, ITEM_ALREADY_OWNED = 7, ITEM_NOT_OWNED = 8;
    }

    public interface SkuType {
        String INAPP = "inapp";
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final BillingClient client = new BillingClient();

        public Builder setListener(PurchasesUpdatedListener listener) {
            client.listener = listener;
            return this;
        }

        public BillingClient build() {
            return client;
        }
    }

    public void startConnection(BillingClientStateListener stateListener) {
        // Answers OK at once on the calling thread; Play Billing connects asynchronously and can
        // fail.
        stateListener.onBillingSetupFinished(BillingResponse.OK);
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        int responseCode = paid ? BillingResponse.OK : BillingResponse.USER_CANCELED;
        for (Purchase purchase : owned) {
            if (purchase.getSku().equals(params.sku)) {
                responseCode = BillingResponse.ITEM_ALREADY_OWNED;
            }
        }
        List<Purchase> made = null;
        if (responseCode == BillingResponse.OK) {
            made = Collections.singletonList(new Purchase(params.sku));
            owned.addAll(made);
        }
        // Reports synchronously, showing no purchase screen, the result set by paid.
        listener.onPurchasesUpdated(responseCode, made);
        return responseCode;
    }

    /**
     * skuType is ignored.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        return new Purchase.PurchasesResult(new ArrayList<>(owned));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean consumed = owned.removeIf(purchase -> purchase.getPurchaseToken().equals(purchaseToken));
        consumeListener.onConsumeResponse(consumed ? BillingResponse.OK : BillingResponse.ITEM_NOT_OWNED, purchaseToken);
    }
}
