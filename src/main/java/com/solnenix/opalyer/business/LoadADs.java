/*
 * Loads and shows one interstitial ad tied to MyApplication.AppContext: the constructor runs init
 * to build the ad and its listener, and each showAD call starts a load on the UI thread that ends
 * in the ad being shown.
 */
package com.solnenix.opalyer.business;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solnenix.player.MyApplication;

public class LoadADs {


    private InterstitialAd mInterstitialAd;

    public LoadADs() {

        init();

    }

    private void init() {
        mInterstitialAd = new InterstitialAd(MyApplication.AppContext);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown here rather than in showAD, so nothing appears until a load
                // succeeds, and a failed load shows nothing.
                mInterstitialAd.show();

            }

            @Override
            public void onAdClosed() {

            }
        });
    }


    public void showAD() {
        ((Activity) MyApplication.AppContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                requestNewInterstitial();
            }
        });
    }

    /**
     * 加载广告
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);

    }


}
