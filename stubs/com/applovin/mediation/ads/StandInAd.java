package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for what AppLovin MAX's full-screen ads share; the SDK is not served here. There is no
 * network, so a load fills on the main looper unless a test turned fill off, and then it fails with
 * 204 (no fill). A shown ad is closed by its player at once.
 */
public abstract class StandInAd {
    static final String TAG = "AppLovin";
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean fill = true;

    private final String adUnitId;
    private final MaxAdFormat format;
    MaxAdListener listener;
    private boolean ready;

    StandInAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public static void setFill(boolean fill) {
        StandInAd.fill = fill;
    }

    /**
     * Answers a load of the unit on the main looper; onFilled runs before onAdLoaded.
     */
    static void load(String adUnitId, MaxAdFormat format, MaxAdListener listener, Runnable onFilled) {
        Log.d(TAG, "loadAd " + adUnitId);
        boolean filled = fill;
        MAIN.post(() -> {
            if (filled) {
                onFilled.run();
                listener.onAdLoaded(new Ad(format));
            } else {
                listener.onAdLoadFailed(adUnitId, 204);
            }
        });
    }

    public void loadAd() {
        load(adUnitId, format, listener, () -> ready = true);
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd(String placement) {
        Log.d(TAG, "showAd " + adUnitId + " at " + placement + ", ready " + ready);
        if (ready) {
            ready = false;
            MaxAd ad = new Ad(format);
            // All three callbacks run in one posted task, whereas the real SDK hides the ad only
            // when the user closes it.
            MAIN.post(() -> {
                listener.onAdDisplayed(ad);
                play(ad);
                listener.onAdHidden(ad);
            });
        }
    }

    public void destroy() {
        Log.d(TAG, "destroy " + adUnitId);
        ready = false;
    }

    /**
     * What happens between display and hide.
     */
    void play(MaxAd ad) {
    }

    static class Ad implements MaxAd {
        private final MaxAdFormat format;

        Ad(MaxAdFormat format) {
            this.format = format;
        }

        @Override
        public MaxAdFormat getFormat() {
            return format;
        }

        @Override
        public String getNetworkName() {
            // A fixed name here; the real SDK gives the network that served the ad.
            return "AppLovin";
        }
    }
}
