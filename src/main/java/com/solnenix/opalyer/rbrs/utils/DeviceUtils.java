/*
 * Reads the device's ANDROID_ID through MyApplication.AppContext, which must be set before the
 * first call.
 */
package com.solnenix.opalyer.rbrs.utils;

import android.provider.Settings;

import com.solnenix.player.MyApplication;

public class DeviceUtils {
    public static String getDeviceId() {
        return Settings.Secure.getString(MyApplication.AppContext.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
