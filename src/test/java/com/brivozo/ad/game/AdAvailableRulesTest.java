/*
 * Checks, with no ad filling, that an empty site and a banner site answer false and that the
 * banner question loads the banner unit once. It also checks that each unavailable full-screen
 * site reports AdError once after its checks run out.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.applovin.mediation.ads.StandInAd;

import org.junit.Test;

public class AdAvailableRulesTest extends GameTestBase {
    @Test
    public void emptyAndBannerSitesAnswerFalseAndPollsRunOutInError() {
        StandInAd.setFill(false);
        start();

        assertFalse(game.adAvailable(""));
        assertFalse(game.adAvailable(BANNER));
        idle();
        assertEquals(1, loads("YOUR_BANNER_AD_UNIT_ID"));

        // Two sites pending share one poll, so each gets its five checks 2 s apart.
        assertFalse(game.adAvailable(REWARDED));
        assertFalse(game.adAvailable(INTERSTITIAL));
        // A repeated ask while the site is pending adds no second error, as the later count of one
        // shows.
        assertFalse(game.adAvailable(REWARDED));
        advance(10);
        assertEquals(0, count("AdError:" + REWARDED));
        assertEquals(0, count("AdError:" + INTERSTITIAL));
        // No error at 10 s; the 12 s mark passes the last check.
        advance(2);
        assertEquals(1, count("AdError:" + REWARDED));
        assertEquals(1, count("AdError:" + INTERSTITIAL));
        advance(10);
        assertEquals(1, count("AdError:" + REWARDED));
        assertEquals(0, count("AdAvailable:" + REWARDED));
    }
}
