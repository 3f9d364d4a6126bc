/*
 * Base for tests on a running game: before each test it fixes ANDROID_ID, starts a local
 * OrderServer, points the config base url at it, launches UnityMainAcitivity and waits until the
 * config is loaded; after each it stops the server. await and pay drive background work by idling
 * the main looper.
 */
package com.solnenix.player;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.solnenix.independent.UnityMainAcitivity;
import com.solnenix.opalyer.business.payorder.PayByOrange;
import com.solnenix.opalyer.rbrs.utils.OrgConfigPath;
import com.solnenix.player.listener.Callback;
import com.solnenix.player.listener.IParameter;

import gameserver.OrderServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public abstract class RunningGame {
    protected OrderServer server;
    protected UnityMainAcitivity activity;

    @Before
    public void launch() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        server = new OrderServer();
        // Swaps only scheme and host and keeps the path and query; needs orgBaseUrl already set by
        // application startup.
        OrgConfigPath.orgBaseUrl = OrgConfigPath.orgBaseUrl.replaceFirst("^https://[^/]+", server.url);
        // PayCallback is static, so it is cleared first; otherwise the await below could pass on a
        // value left by an earlier test.
        OrgConfigPath.PayCallback = null;
        activity = Robolectric.buildActivity(UnityMainAcitivity.class).setup().get();
        await(() -> OrgConfigPath.PayCallback != null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until done holds. */
    protected static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds with 10 ms sleeps, about 10 seconds, before the assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    protected String pay(String uid) throws InterruptedException {
        MyApplication.ssoid = uid;
        // One-element array so the anonymous listener can store the outcome.
        final String[] outcome = {null};
        new PayByOrange().pay(activity, 6, new Callback.OnPayFinishListener() {
            @Override
            public void onSuccess(IParameter iParameter) {
                outcome[0] = "onSuccess " + iParameter.code;
            }

            @Override
            public void onFailed(IParameter iParameter) {
                outcome[0] = "onFailed " + iParameter.code;
            }
        });
        await(() -> outcome[0] != null);
        return outcome[0];
    }
}
