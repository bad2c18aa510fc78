/*
 * Checks that VISIBLE shows the banner container and starts auto refresh, and that INVISIBLE sets
 * it GONE and stops refresh.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;

public class BannerVisibilityTest extends GameTestBase {
    @Test
    public void onlyVisibleShowsTheBannerAndRefreshesIt() {
        start();

        game.changeSiteVisibility(BANNER, View.VISIBLE);
        idle();
        assertEquals(View.VISIBLE, bannerContainer().getVisibility());
        assertEquals("banner auto refresh true", last("AppLovin"));

        game.changeSiteVisibility(BANNER, View.INVISIBLE);
        idle();
        assertEquals(View.GONE, bannerContainer().getVisibility());
        assertEquals("banner auto refresh false", last("AppLovin"));
    }

    /**
     * The newest message under the tag; an empty log makes get(-1) throw.
     */
    private static String last(String tag) {
        return logs(tag).get(logs(tag).size() - 1);
    }
}
