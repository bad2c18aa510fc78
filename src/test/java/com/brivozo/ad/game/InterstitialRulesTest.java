/*
 * Checks what GGame does when an interstitial fails to display. If another ad is ready it is shown
 * at the same site; if none is, the site is reported closed and failed, and a load is retried
 * every 2 s.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.StandInAd;
import com.dalnora.sdk.applovinmax.ApplovinmaxLoader;

import org.junit.Test;

public class InterstitialRulesTest extends GameTestBase {
    private static final String UNIT = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    @Test
    public void displayFailureShowsAnotherReadyAdElseReportsAndRetries() throws Exception {
        start();
        ApplovinmaxLoader loader = loader();
        game.displayAd(INTERSTITIAL);
        idle();

        // Another interstitial is ready: it is shown at the same site.
        loader.onAdDisplayFailed(ad(MaxAdFormat.INTERSTITIAL, "AppLovin"), -1);
        idle();
        // The shown ad and its replacement make two impressions.
        assertEquals(2, count("AdImpressed:" + INTERSTITIAL));

        // None is ready: displayAd only loads.
        StandInAd.setFill(false);
        game.displayAd(INTERSTITIAL);
        idle();
        // The first display still finds the ad loaded before fill was turned off, so the baseline
        // is taken after it and only the second display is measured.
        long loads = loads(UNIT);
        game.displayAd(INTERSTITIAL);
        idle();
        assertEquals(3, count("AdImpressed:" + INTERSTITIAL));
        assertEquals(loads + 1, loads(UNIT));

        // None is ready: close and show failure, then a load every 2 s.
        loader.onAdDisplayFailed(ad(MaxAdFormat.INTERSTITIAL, "AppLovin"), -1);
        assertEquals(4, count("AdClosed:" + INTERSTITIAL));
        assertEquals(1, count("AdShowFailed:" + INTERSTITIAL));
        // With no fill, each 2 s advance adds one retry load.
        advance(2);
        assertEquals(loads + 2, loads(UNIT));
        advance(2);
        assertEquals(loads + 3, loads(UNIT));
    }
}
