/*
 * Covers GGame's jobs that show no ads: lifecycle forwarding, vibration, event and purchase
 * reporting, and the advertising-id lookup. Each test checks these through the messages that
 * IronSource, AppsFlyer and GameAnalytics log under their tags, or through Robolectric's vibrator
 * shadow. The id tests register a Play services binding, then poll while idling the main looper.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.google.android.gms.ads.identifier.AdvertisingIdService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;
import java.util.Collections;

/**
 * The jobs that do not show ads.
 */
public class GameServicesTest extends GameTestBase {
    @Test
    public void lifecycleReachesIronSource() {
        start();
        game.onResume(activity);
        game.onPause(activity);
        assertEquals(Arrays.asList("onResume Activity", "onPause Activity"), logs("IronSource"));
    }

    @Test
    public void runShakeVibrates() {
        start();
        GGame.runShake(activity, 300, 100);
        ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE));
        assertTrue(vibrator.isVibrating());
        // Only the duration, 300 ms, is checked; the 100 is not.
        assertEquals(300, vibrator.getMilliseconds());
    }

    @Test
    public void logEventReachesGameAnalyticsAndAppsFlyer() {
        start();
        game.logEvent("home", "show");
        // The site comes first and the type second, so logEvent("home", "show") becomes the design
        // event "show:home".
        assertEquals(Collections.singletonList("show:home"), events());
        assertEquals(Collections.singletonList("event show {show=home}"), logs("AppsFlyer"));
    }

    @Test
    public void logPurchaseReachesAppsFlyer() {
        start();
        game.logPurchase("gems_100", "gems", 0.99f, "USD");
        assertEquals(Collections.singletonList("event af_purchase {af_content_id=gems_100, af_content_type=gems, "
                + "af_currency=USD, af_revenue=0.99}"), logs("AppsFlyer"));
    }

    @Test
    public void advertisingIdIsLookedUpAndUpdated() throws InterruptedException {
        start();
        AdvertisingIdService device = playServices();
        // Right after start the id is unknown; the wait below polls until the registered service's
        // id appears.
        assertNull(game.getDeviceGAID());
        assertEquals(device.advertisingId, awaitAdvertisingId(device.advertisingId));

        // A second registration stands for a changed id; updateGAID must pick it up.
        AdvertisingIdService reset = playServices();
        game.updateGAID(activity);
        assertEquals(reset.advertisingId, awaitAdvertisingId(reset.advertisingId));
    }

    /**
     * Registers a service for the same intent AdvertisingIdClient binds with, so the next bind
     * receives it.
     */
    private static AdvertisingIdService playServices() {
        AdvertisingIdService service = new AdvertisingIdService();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), service);
        return service;
    }

    /**
     * Up to 100 rounds of 20 ms, about 2 s, idling so the connection callbacks can run. It returns
     * whatever id is there, so a timeout shows as a failed assertEquals.
     */
    private String awaitAdvertisingId(String expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(game.getDeviceGAID()); i++) {
            Thread.sleep(20);
            idle();
        }
        return game.getDeviceGAID();
    }
}
