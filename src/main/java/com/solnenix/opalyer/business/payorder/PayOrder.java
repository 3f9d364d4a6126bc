/*
 * Obtains an order number for a goods count on a worker thread: a code for MyApplication.ssoid,
 * then a token and timestamp, then the order, leaving code, token and ts in the application's
 * shared SDKParameter for GaPlay's later report. The result is posted to the main looper, so the
 * listener always runs on the main thread.
 */
package com.solnenix.opalyer.business.payorder;

import android.os.Handler;
import android.os.Looper;

import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.business.sdk.SDKParameter;
import com.solnenix.player.MyApplication;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

public class PayOrder {
    private String order;

    public void startPay(final String goodsNum, final Callback.OnPayFinishListener listener) {
        final Handler handler = new Handler(Looper.getMainLooper());
        final SDKParameter p = ((MyApplication) MyApplication.AppContext.getApplicationContext()).parameter;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SplashModel splashModel = new SplashModel();
                p.code = splashModel.getCode(MyApplication.ssoid, p.channelId);
                // A null code skips the token request, so no order is asked for.
                String[] ats = p.code == null ? null : splashModel.getUserATs(p.channelId);
                if (ats != null) {
                    p.token = ats[0];
                    p.ts = ats[1];
                    // Only the first element of the returned array is kept.
                    order = splashModel.getGenerateOrder(p.code, p.token, p.channelId, p.ts, goodsNum)[0];
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (order != null) {
                            listener.onSuccess(new IParameter(20001, order));
                        } else {
                            listener.onFailed(new IParameter(-10001, "获取订单号失败"));
                        }
                    }
                });
            }
        }).start();
    }

    public String getOrder() {
        return order;
    }
}
