/*
 * Checks that a rewarded site's close is reported once, whichever of backGameSendMessage or a
 * display failure comes first. It also checks that a Facebook reward counts as completed only
 * after that ad's video completed. The test calls the loader's callbacks directly and uses
 * runOneTask to place them before the ad's own queued callbacks.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.dalnora.sdk.applovinmax.ApplovinmaxLoader;

import org.junit.Test;

public class RewardedRulesTest extends GameTestBase {
    private static final String CLOSED = "AdClosed:" + REWARDED;
    private static final String COMPLETED = "AdPlayCompleted:" + REWARDED;

    /**
     * Runs GGame's show of the site, and leaves the ad's own callbacks queued.
     */
    private void startShow() {
        game.displayAd(REWARDED);
        shadowOf(Looper.getMainLooper()).runOneTask();
    }

    @Test
    public void closeIsReportedOnceWhicheverCallbackComesFirst() throws Exception {
        start();
        ApplovinmaxLoader loader = loader();
        MaxAd rewarded = ad(MaxAdFormat.REWARDED, "AppLovin");

        // Close message first, then a late display failure: one close.
        game.displayAd(REWARDED);
        idle();
        loader.backGameSendMessage();
        loader.onAdDisplayFailed(rewarded, -1);
        assertEquals(1, count(CLOSED));

        // Failure first, then the close message: still one more.
        startShow();
        loader.onAdDisplayFailed(rewarded, -1);
        idle();
        loader.backGameSendMessage();
        assertEquals(2, count(CLOSED));

        // Close message before the ad's own queued callbacks run.
        startShow();
        loader.backGameSendMessage();
        idle();
        assertEquals(3, count(CLOSED));
    }

    @Test
    public void facebookRewardCompletesOnlyAfterTheVideoCompleted() throws Exception {
        start();
        ApplovinmaxLoader loader = loader();
        MaxAd facebook = ad(MaxAdFormat.REWARDED, "Facebook");

        startShow();
        // A reward before the video completed counts nothing.
        loader.onUserRewarded(facebook, null);
        assertEquals(0, count(COMPLETED));
        loader.onRewardedVideoCompleted(facebook);
        loader.onUserRewarded(facebook, null);
        assertEquals(1, count(COMPLETED));
        // Hiding ends this ad, so the next show starts fresh.
        loader.onAdHidden(facebook);
        idle();

        // The completion does not carry over to the next Facebook ad.
        startShow();
        loader.onUserRewarded(facebook, null);
        assertEquals(1, count(COMPLETED));
        // The other test of this class finds the next ad loaded.
        idle();
    }
}
