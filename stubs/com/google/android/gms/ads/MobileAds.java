// Stand-in for Google Mobile Ads: records the app id it was initialised with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static String appId;

    public static void initialize(Context context, String applicationCode) {
        // Records only; Google's starts the SDK.
        appId = applicationCode;
    }
}
