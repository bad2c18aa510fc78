/*
 * Checks that an unready interstitial site answers false, loads, is reported available by the poll
 * 2 s later and then answers true.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.StandInAd;

import org.junit.Test;

public class AdAvailableTest extends GameTestBase {
    @Test
    public void siteNotReadyLoadsAndPollReportsItAvailable() {
        StandInAd.setFill(false);
        start();
        // The start-up load fails, so only the load started by the question fills.
        StandInAd.setFill(true);

        assertFalse(game.adAvailable(INTERSTITIAL));
        idle();
        assertEquals(0, count("AdAvailable:" + INTERSTITIAL));
        advance(2);
        assertEquals(1, count("AdAvailable:" + INTERSTITIAL));
        assertTrue(game.adAvailable(INTERSTITIAL));
    }
}
