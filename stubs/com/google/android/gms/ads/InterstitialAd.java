// Stand-in for Google Mobile Ads: loads a blank ad for its unit id; show() shows it and closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public static String shownAdUnitId;
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Loads at once and never fails; Google's loads asynchronously and may fail.
        loaded = true;
        adListener.onAdLoaded();
    }

    public void show() {
        if (loaded) {
            shownAdUnitId = adUnitId;
            adListener.onAdClosed();
        }
    }
}
