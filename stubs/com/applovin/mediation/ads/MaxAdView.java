package com.applovin.mediation.ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for AppLovin MAX's banner view: a plain FrameLayout whose loads answer like the
 * full-screen ads' and which keeps whether it refreshes.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;
    private boolean autoRefresh = true;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    public void setPlacement(String placement) {
        Log.d(StandInAd.TAG, "banner placement " + placement);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        StandInAd.load(adUnitId, MaxAdFormat.BANNER, listener, () -> {
        });
    }

    /**
     * Only logs here, unlike MAX, whose destroy frees the view.
     */
    public void destroy() {
        Log.d(StandInAd.TAG, "destroy " + adUnitId);
    }

    /**
     * Here refresh only sets a flag and logs; MAX's view starts or pauses its timed reloads.
     */
    public void startAutoRefresh() {
        autoRefresh = true;
        Log.d(StandInAd.TAG, "banner auto refresh " + autoRefresh);
    }

    public void stopAutoRefresh() {
        autoRefresh = false;
        Log.d(StandInAd.TAG, "banner auto refresh " + autoRefresh);
    }
}
