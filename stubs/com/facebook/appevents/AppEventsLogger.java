// Stand-in for the Facebook SDK's app events: records the activated app; refuses before sdkInitialize.
package com.facebook.appevents;

import android.app.Application;

import com.facebook.FacebookSdk;

public class AppEventsLogger {
    public static Application activatedApp;

    public static void activateApp(Application application) {
        if (!FacebookSdk.isInitialized()) {
            throw new IllegalStateException("FacebookSdk.sdkInitialize() first");
        }
        // Only records it; Facebook's logs an activation event.
        activatedApp = application;
    }
}
