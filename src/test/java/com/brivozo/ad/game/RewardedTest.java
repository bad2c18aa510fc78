/*
 * Checks that a rewarded video reports impressed, completed and closed in order at its site, and
 * that a reload follows, making two loads of the unit.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

public class RewardedTest extends GameTestBase {
    @Test
    public void rewardedVideoIsShownRewardedClosedAndReloaded() {
        start();

        game.displayAd(REWARDED);
        idle();

        assertEquals(Arrays.asList("AdImpressed:" + REWARDED, "AdPlayCompleted:" + REWARDED,
                "AdClosed:" + REWARDED), events());
        assertEquals(2, loads("YOUR_REWARDED_AD_UNIT_ID"));
    }
}
