// Stand-in for the Facebook SDK (the real one needs a Facebook app id that the code does not give).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    private static Context applicationContext;

    public static void sdkInitialize(Context context) {
        // Only stores it; Facebook's needs an app id.
        applicationContext = context;
    }

    public static boolean isInitialized() {
        return applicationContext != null;
    }
}
