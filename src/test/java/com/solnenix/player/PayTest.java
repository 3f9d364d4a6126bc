/*
 * Payment tests through PayByOrange against the local OrderServer and the billing stub, checking
 * the listener outcome and the paid orders recorded per uid.
 */
package com.solnenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.solnenix.opalyer.business.SplashModel;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class PayTest extends RunningGame {
    @After
    public void unpaid() {
        // paid is static in the stub, so each test starts unpaid.
        BillingClient.paid = false;
    }

    @Test
    public void unpaidPurchaseFailsAndNoOrderIsPaid() throws Exception {
        assertEquals("onFailed 200001", pay("u1"));
        // With OrderServer this is the uid's count of paid orders.
        assertEquals("0", new SplashModel().quertOrder("u1", ""));
    }

    @Test
    public void paidPurchaseIsReportedAndConsumed() throws Exception {
        BillingClient.paid = true;
        assertEquals("onSuccess -100001", pay("u2"));
        assertEquals("1", new SplashModel().quertOrder("u2", ""));
        // The progress dialog must be closed once the payment ends.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void emptyUidGetsNoOrder() throws Exception {
        // An empty uid makes get_code fail, so no order exists.
        assertEquals("onFailed -10001", pay(""));
    }

    @Test
    public void itemAlreadyOwnedIsConsumedAndBoughtAgain() throws Exception {
        BillingClient.paid = true;
        BillingClient billing = BillingClient.newBuilder(activity).setListener((code, purchases) -> { }).build();
        // Leaves the sku owned and unconsumed in the stub's static list, which outlives this
        // client.
        billing.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSku("google_hougong_6").build());
        assertEquals("onSuccess -100001", pay("u3"));
        assertEquals("1", new SplashModel().quertOrder("u3", ""));
        assertTrue(billing.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList().isEmpty());
    }
}
