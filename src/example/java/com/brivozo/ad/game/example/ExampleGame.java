/*
 * Runs a game Activity on Robolectric's simulated device and drives GGame through a banner, an
 * interstitial site and a rewarded site, printing what it reports. The Activity hands itself to
 * GGame in onCreate and forwards resume and pause. After each GGame call the main looper is idled
 * so that work posted to the main thread runs before the next step. The advertising id is printed
 * twice, because it may not be known at start-up.
 */
package com.brivozo.ad.game.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.brivozo.ad.game.GGame;
import com.google.android.gms.ads.identifier.AdvertisingIdService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The example start: a game on a device that Robolectric stands in for. It prints the library's log
 * and the stand-ins' events while the game shows a banner, an interstitial and a rewarded video.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The game's Activity does the host's part: it hands itself to GGame and forwards its lifecycle.
     */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            GGame.getInstance().setContext(this);
        }

        @Override
        protected void onResume() {
            super.onResume();
            GGame.getInstance().onResume(this);
        }

        @Override
        protected void onPause() {
            // GGame hears of the pause before super.onPause, the mirror of onResume, where it is
            // told after super.
            GGame.getInstance().onPause(this);
            super.onPause();
        }
    }

    @Test
    public void play() throws InterruptedException {
        // Sends every android.util.Log line, AdLog's included, to standard output.
        ShadowLog.stream = System.out;
        // The device's Play services answer a bind for the advertising-id service.
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START").setPackage("com.google.android.gms");
        // The intent matches the one AdvertisingIdClient builds, action and package, so its bind
        // receives this binder.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName("com.google.android.gms", "AdvertisingIdService"), new AdvertisingIdService());

        // setup() runs create, start and resume, so onCreate and onResume have reached GGame
        // before the next line.
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GGame gGame = GGame.getInstance();
        System.out.println("app version " + gGame.appVersion() + " on " + gGame.getSystemVersion()
                + ", advertising id " + gGame.getDeviceGAID());

        gGame.displayBanner();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup decorView = (ViewGroup) game.get().getWindow().getDecorView();
        // The banner container is taken to be the decor view's last child.
        ViewGroup bannerContainer = (ViewGroup) decorView.getChildAt(decorView.getChildCount() - 1);
        System.out.println("banner container at the bottom of the window holds " + bannerContainer.getChildAt(0));
        for (String site : new String[]{"level_end", "extra_coins"}) {
            System.out.println(site + " available: " + gGame.adAvailable(site));
            gGame.displayAd(site);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waits at most 100 rounds of 20 ms, about 2 s, idling so main-thread callbacks can
        // deliver the id; null may still be printed.
        for (int i = 0; i < 100 && gGame.getDeviceGAID() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("advertising id " + gGame.getDeviceGAID());
        game.pause();
    }
}
