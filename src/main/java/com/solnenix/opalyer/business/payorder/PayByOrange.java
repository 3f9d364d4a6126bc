/*
 * Runs a purchase in two stages that report through one listener. pay shows a progress dialog and
 * asks PayOrder for an order, and on code 20001 it hands that order to startSDKPay. startSDKPay
 * drives GaPlay and turns its numeric results back into IParameter codes on the same listener.
 * Only -100001 (success), -10001 (order failure) and 200001 (SDK failure) reach the caller's
 * finishListener, and other codes are ignored. The context must be a UnityMainAcitivity, since it
 * is cast for the dialog calls.
 */
package com.solnenix.opalyer.business.payorder;

import android.content.Context;
import android.util.Log;

import com.solnenix.independent.UnityMainAcitivity;
import com.solnenix.opalyer.business.sdk.GaPlay;
import com.solnenix.opalyer.root.orglog.OLog;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

/**
 * 支付
 */
public class PayByOrange {
    /**
     * Kept as a field so the listener can pass itself into startSDKPay from inside its own
     * callback.
     */
    Callback.OnPayFinishListener onPayFinishListener;
    /**
     * Each startSDKPay call replaces this field, so one instance follows one payment at a time;
     * the listener reads it to register itself again with onPayBySDK.
     */
    private GaPlay.OnFinishListener sdkFinishListener;

    public void pay(final Context context, final int flowerNum, final Callback.OnPayFinishListener finishListener) {
        Log.i("DSDS", "Start Pay : " + flowerNum);

        final PayOrder payOrder = new PayOrder();
        // The amount is in hundredths: 5 flowers gives 500, which startSDKPay divides back by 100
        // to build the product id.
        final int amount = flowerNum * 100;

        onPayFinishListener = new Callback.OnPayFinishListener() {
            @Override
            public void onSuccess(IParameter iParameter) {
                OLog.i("-------pay---", "onSuccess code" + iParameter.code);
                switch (iParameter.code) {
                    case 20001:
                        ((UnityMainAcitivity) context).cancelProgressDialog();
                        String orderString = payOrder.getOrder();
                        Log.i("DSDS", "getOrder成功");
                        OLog.i("-------pay---", "onSuccess orderString " + orderString);
                        // Built and logged only; startSDKPay receives orderString, not extString.
                        String extString = orderString + "_510822_739209_" + flowerNum;
                        OLog.i("-------pay---", "onSuccess extString " + extString);
                        startSDKPay(orderString, amount, onPayFinishListener);
                        break;
                    // startSDKPay sends -100001 when GaPlay reports 2, so a finished SDK payment
                    // reaches the caller through this branch.
                    case -100001:
                        finishListener.onSuccess(iParameter);
                        break;
                }
            }

            @Override
            public void onFailed(IParameter iParameter) {
                switch (iParameter.code) {
                    case -10001:
                        OLog.i("-------pay---", "onFailed onGenerateOrderFail");
                        ((UnityMainAcitivity) context).cancelProgressDialog();
                        finishListener.onFailed(iParameter); // 订单侧获取订单号失败
                        break;
                    case 200001:
                        OLog.i("-------pay---", "onFailed onPayBySDKFail");
                        finishListener.onFailed(iParameter);
                        break;
                }
            }
        };
        // 创建支付订单
        ((UnityMainAcitivity) context).showProgressDialog();
        // The dialog opened above is dismissed only in the 20001 and -10001 branches.
        payOrder.startPay(flowerNum + "", onPayFinishListener);

    }

    /**
     * 开始sdk支付。
     */
    public void startSDKPay(final String orderString, final int amount,
                            final Callback.OnPayFinishListener payFinishListener) {

        OLog.i("----------startSDKPay---", "orderString " + orderString + "amount " + amount);
        sdkFinishListener = new GaPlay.OnFinishListener() {
            @Override
            public void onFinish(int errorNumber) {
                OLog.i("----------startSDKPay---", "----onFinish " + errorNumber);

                // Codes 4 and 5 both call onPayBySDK with the product id prefix plus amount / 100
                // and the full amount as a string, passing sdkFinishListener so that later results
                // come back to this method.
                if (errorNumber == 4) {
                    OLog.i("----------startSDKPay---", "finshSuessSendServer  购买失败");
                    GaPlay.getInstance().onPayBySDK(
                            "google_hougong_" + amount / 100, amount
                                    + "", orderString, sdkFinishListener);
                } else if (errorNumber == 3) {
                    // Code 3 only logs and sends nothing to payFinishListener.
                    OLog.i("----------startSDKPay---", "finshBuyGASSuess ");

                } else if (errorNumber == 2) {
                    OLog.i("----------startSDKPay---", "finshConsumptionSuess ");
                    // 消耗成功
                    IParameter iParameter = new IParameter(-100001, "");
                    payFinishListener.onSuccess(iParameter);
                } else if (errorNumber == -5) {
                    // Codes -5 and -3 both fail with 200001; only -3 carries a message text.
                    OLog.i("----------startSDKPay---", "finshFailSendServer  购买失败");
                    IParameter iParameter = new IParameter(200001, "");
                    payFinishListener.onFailed(iParameter);
                } else if (errorNumber == -3) {
                    OLog.i("----------startSDKPay---", "finshConsumptionFail  购买失败");
                    IParameter iParameter = new IParameter(200001, "購買失败");
                    payFinishListener.onFailed(iParameter);
                } else if (errorNumber == 5) {
                    OLog.i("----------startSDKPay---", "finshSuessCreadOrder ");
                    GaPlay.getInstance().onPayBySDK(
                            "google_hougong_" + amount / 100, amount
                                    + "", orderString, sdkFinishListener);
                    // 订单生成成功
                } else {
                    // Any code not listed above, such as 0 or 1, is reported as an SDK failure
                    // with 200001.
                    IParameter iParameter = new IParameter(200001, "网络异常");
                    payFinishListener.onFailed(iParameter);

                }
            }
        };
        // startPayNew starts the GaPlay flow, and all its outcomes arrive through
        // sdkFinishListener.
        GaPlay.getInstance().startPayNew(sdkFinishListener);

    }


}
