/*
 * Runs one Google Play in-app purchase at a time for the whole process and reports each stage
 * through a single integer callback. startPayNew connects; onPayBySDK stores sku, amount and order
 * and launches the flow; Play's answer arrives in onPurchasesUpdated, which reports the purchase
 * to the game server on a worker thread and consumes it once the server accepts. A paid item thus
 * gives the listener 3 and then 2.
 */
package com.solnenix.opalyer.business.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponse;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.player.MyApplication;

import java.util.List;

/**
 * Google Play 支付, onFinish: 5 连接, 3 购买, 2 上报并消耗, 4 消耗已拥有的, -5 上报失败, -3 消耗失败, -1 其他
 */
public class GaPlay implements PurchasesUpdatedListener {
    private static GaPlay instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Built once by startPayNew with this object as purchase listener; null before that, so
     * onPayBySDK needs startPayNew first.
     */
    private BillingClient billingClient;
    /**
     * Each onPayBySDK replaces this and sku, amount and order; all later results go to the newest
     * values.
     */
    private OnFinishListener listener;
    private String sku;
    private String amount;
    private String order;

    public interface OnFinishListener {
        void onFinish(int errorNumber);
    }

    public static synchronized GaPlay getInstance() {
        if (instance == null) {
            instance = new GaPlay();
        }
        return instance;
    }

    public void startPayNew(final OnFinishListener finishListener) {
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(MyApplication.AppContext).setListener(this).build();
        }
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                finishListener.onFinish(responseCode == BillingResponse.OK ? 5 : -1);
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    public void onPayBySDK(String sku, String amount, String order, OnFinishListener finishListener) {
        this.sku = sku;
        this.amount = amount;
        this.order = order;
        listener = finishListener;
        // AppContext must be an Activity here, as UnityMainAcitivity sets it.
        billingClient.launchBillingFlow((Activity) MyApplication.AppContext, BillingFlowParams.newBuilder().setSku(sku).build());
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        if (responseCode == BillingResponse.OK && purchases != null) {
            // Only the first purchase is used; 3 goes out before the server call.
            listener.onFinish(3);
            sendServer(purchases.get(0));
            return;
        }
        if (responseCode == BillingResponse.ITEM_ALREADY_OWNED) {
            // 以前买了未消耗: 消耗后再买
            for (Purchase purchase : billingClient.queryPurchases(BillingClient.SkuType.INAPP).getPurchasesList()) {
                // Only the owned purchase with the current sku is consumed, and success reports 4
                // instead of 2.
                if (purchase.getSku().equals(sku)) {
                    consume(purchase, 4);
                    return;
                }
            }
        }
        // Cancellation, other errors, and an owned item with no matching purchase all end as -1.
        listener.onFinish(-1);
    }

    private void sendServer(final Purchase purchase) {
        // Code, token and ts come from PayOrder.startPay, which fills this shared object.
        final SDKParameter p = ((MyApplication) MyApplication.AppContext.getApplicationContext()).parameter;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final int result = new SplashModel().sendServerNotry(p.code, p.token, p.channelId, p.ts,
                        MyApplication.ssoid, order, purchase.getOrderId(), Integer.parseInt(amount), sku);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 1 counts as accepted; a rejected report leaves the purchase owned
                        // and unconsumed.
                        if (result == 1) {
                            consume(purchase, 2);
                        } else {
                            listener.onFinish(-5);
                        }
                    }
                });
            }
        }).start();
    }

    private void consume(Purchase purchase, final int consumed) {
        billingClient.consumeAsync(purchase.getPurchaseToken(), new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(int responseCode, String purchaseToken) {
                listener.onFinish(responseCode == BillingResponse.OK ? consumed : -3);
            }
        });
    }
}
