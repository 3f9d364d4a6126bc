/*
 * Checks that application startup under Robolectric initializes statistics, the Facebook SDK and
 * app events, and Mobile Ads, and sets the config base url.
 */
package com.solnenix.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.MobileAds;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.tendcloud.tenddata.TCAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startInitialisesStatisticsFacebookAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The stubs record what they receive, so identity checks show the application object
        // itself was passed.
        assertSame(RuntimeEnvironment.getApplication(), TCAgent.context);
        assertTrue(FacebookSdk.isInitialized());
        assertSame(RuntimeEnvironment.getApplication(), AppEventsLogger.activatedApp);
        assertEquals("ca-app-pub-0000000000000000~0000000000", MobileAds.appId);
        // RunningGame later swaps this host for the local server's.
        assertEquals("https://api.gameportal.example/m/cfg.php?device=android", OrgConfigPath.orgBaseUrl);
    }
}
