/*
 * Checks what setContext alone sets up. It adds a white container at the bottom centre and sets
 * AppLovin's privacy flags to consent given, not do-not-sell and not age-restricted. It also
 * starts the SDK with MAX and loads one interstitial and one rewarded ad.
 */
package com.brivozo.ad.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.applovin.sdk.AppLovinPrivacySettings;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends GameTestBase {
    @Test
    public void setContextInitialisesSdkLoadsAdsAndAddsBannerContainer() {
        // Built here instead of by start(), so the calls below run before the looper is idled.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        game.setContext(activity);
        // The loader is built by a posted runnable; calls made before it runs must not crash.
        assertFalse(game.adAvailable(INTERSTITIAL));
        game.displayAd(INTERSTITIAL);
        game.displayBanner();
        idle();

        FrameLayout container = bannerContainer();
        assertEquals(Color.WHITE, ((ColorDrawable) container.getBackground()).getColor());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertTrue(AppLovinPrivacySettings.hasUserConsent(activity));
        assertFalse(AppLovinPrivacySettings.isDoNotSell(activity));
        assertFalse(AppLovinPrivacySettings.isAgeRestrictedUser(activity));
        assertTrue(logs("AppLovin").contains("initializeSdk with mediation provider max"));
        // The log strings are matched exactly, the double space included.
        assertTrue(logs("AdLog").contains("loading  INTERSTITIAL"));
        assertTrue(logs("AdLog").contains("loading REWARDED"));
        // Exactly one load of each unit, even though displayAd was called before idling.
        assertEquals(1, loads("YOUR_INTERSTITIAL_AD_UNIT_ID"));
        assertEquals(1, loads("YOUR_REWARDED_AD_UNIT_ID"));
    }
}
