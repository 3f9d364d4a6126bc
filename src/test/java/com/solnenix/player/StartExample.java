/*
 * Prints a sample start: the loaded config urls, the outcome of paying 6 as player1, and the
 * interstitial ad id shown.
 */
package com.solnenix.player;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.solnenix.opalyer.business.LoadADs;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;

import org.junit.Test;

/** The start: Robolectric runs the app as Android would; this does what the game does. */
public class StartExample extends RunningGame {
    @Test
    public void start() throws Exception {
        System.out.println("config from " + OrgConfigPath.orgBaseUrl + ": " + OrgConfigPath.pathGetCode + " "
                + OrgConfigPath.pathGetUserATs + " " + OrgConfigPath.pathGenerate + " " + OrgConfigPath.PayCallback);
        System.out.println("pay 6 flowers: " + pay("player1"));
        new LoadADs().showAD();
        // Runs tasks posted to the main looper before the shown id is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("interstitial ad shown: " + InterstitialAd.shownAdUnitId);
    }
}
