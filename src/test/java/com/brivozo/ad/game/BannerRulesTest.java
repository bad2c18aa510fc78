/*
 * Checks that a banner display failure with no fill empties the container after a delay and
 * reloads, and that later displayBanner calls stop at ten banner loads.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.ads.StandInAd;

import org.junit.Test;

public class BannerRulesTest extends GameTestBase {
    private static final String UNIT = "YOUR_BANNER_AD_UNIT_ID";

    @Test
    public void displayFailureClearsAndReloadsWithinTenLoads() throws Exception {
        start();
        game.displayBanner();
        idle();

        StandInAd.setFill(false);
        loader().onAdDisplayFailed(ad(MaxAdFormat.BANNER, "AppLovin"), -1);
        // At 2 s the failed banner is still in place; by 3 s it is gone and one reload has been
        // made.
        advance(2);
        assertEquals(1, bannerContainer().getChildCount());
        advance(1);
        assertEquals(0, bannerContainer().getChildCount());
        assertEquals(2, loads(UNIT));

        for (int i = 0; i < 10; i++) {
            game.displayBanner();
            idle();
        }
        assertEquals(10, loads(UNIT));
    }
}
