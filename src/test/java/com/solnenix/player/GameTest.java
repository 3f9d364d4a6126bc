/*
 * Tests on a launched game from RunningGame: config loading at start, a failed config fetch, the
 * interstitial ad, and app exit.
 */
package com.solnenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.ads.InterstitialAd;
import com.solnenix.opalyer.business.LoadADs;
import com.solnenix.opalyer.business.SplashModel;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;

import java.security.Permission;

import org.junit.Test;

public class GameTest extends RunningGame {
    @Test
    public void launchLoadsServerConfig() {
        assertSame(activity, MyApplication.AppContext);
        assertTrue(MyApplication.allActivities.contains(activity));
        // Paths pointing at the local OrderServer prove the config from RunningGame's rewritten
        // base url was read.
        assertEquals(server.url + "/create_order", OrgConfigPath.pathGenerate);
        assertEquals(server.url + "/android_huantv_callback", OrgConfigPath.pathNotify);
    }

    @Test
    public void configIsNullWhenNothingAnswers() {
        server.stop();
        // With the server stopped nothing answers, and getCfgInfo must give null rather than
        // throw.
        assertNull(new SplashModel().getCfgInfo());
    }

    @Test
    public void showADShowsTheInterstitial() {
        // shownAdUnitId is static, so it is cleared before showing.
        InterstitialAd.shownAdUnitId = null;
        new LoadADs().showAD();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ca-app-pub-0000000000000000/0000000000", InterstitialAd.shownAdUnitId);
    }

    @Test
    @SuppressWarnings("removal")
    public void exitFinishesActivitiesAndEndsWithStatusZero() {
        String exit = null;
        SecurityManager old = System.getSecurityManager();
        // Allows every permission but turns System.exit into a SecurityException carrying the
        // status, so the test JVM keeps running.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int exitStatus) {
                throw new SecurityException("exit " + exitStatus);
            }
        });
        try {
            ((MyApplication) activity.getApplication()).exit();
        } catch (SecurityException e) {
            exit = e.getMessage();
        } finally {
            // Restored in finally, whatever exit() does.
            System.setSecurityManager(old);
        }
        // exit() must reach System.exit(0) and leave the activity finishing.
        assertEquals("exit 0", exit);
        assertTrue(activity.isFinishing());
    }
}
