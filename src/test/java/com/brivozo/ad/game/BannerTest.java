/*
 * Checks that a filled banner becomes the container's only child, 50 dp tall, reported as Success
 * and AdImpressed for the Banner site.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.widget.FrameLayout;

import com.applovin.mediation.ads.MaxAdView;

import org.junit.Test;

public class BannerTest extends GameTestBase {
    @Test
    public void loadedBannerFillsTheContainerAndIsReported() {
        start();

        game.displayBanner();
        idle();

        FrameLayout container = bannerContainer();
        assertEquals(1, container.getChildCount());
        MaxAdView banner = (MaxAdView) container.getChildAt(0);
        float height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, activity.getResources().getDisplayMetrics());
        // The expected height is 50 dp in pixels, cut to an int, for example 75 px at density 1.5.
        assertEquals((int) height, banner.getLayoutParams().height);
        assertTrue(events().contains("Success:Banner"));
        assertTrue(events().contains("AdImpressed:Banner"));
    }
}
