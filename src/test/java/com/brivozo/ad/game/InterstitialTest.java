/*
 * Checks that a ready interstitial reports impressed, completed and closed in that order, and that
 * one load follows the start-up load.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class InterstitialTest extends GameTestBase {
    @Test
    public void readyInterstitialIsShownReportedAndTheNextLoaded() {
        start();

        game.displayAd(INTERSTITIAL);
        idle();

        assertEquals(Arrays.asList("AdImpressed:" + INTERSTITIAL, "AdPlayCompleted:" + INTERSTITIAL,
                "AdClosed:" + INTERSTITIAL), events());
        assertEquals(2, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
    }
}
