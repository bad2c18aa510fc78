/*
 * Holds one process-wide facade that a game calls to show ads, log events and read device details.
 * setContext must come first. Given an Activity, it posts the ad loader's one-time build to the
 * main looper, along with a white banner frame pinned to the bottom of the window's decor view, so
 * ad calls made before that post runs do nothing. Event and purchase logging send the same values
 * to the analytics and attribution libraries. The advertising ID is looked up on a background
 * executor and cached in a volatile field that getter calls read.
 */
package com.brivozo.ad.game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.dalnora.sdk.AdLog;
import com.dalnora.sdk.applovinmax.ApplovinmaxLoader;
import com.gameanalytics.sdk.GameAnalytics;
import com.ironsource.mediationsdk.IronSource;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GGame {
    /**
     * Written by background lookup threads and read by callers, so it is volatile; it stays null
     * until a lookup succeeds.
     */
    private volatile String gaid;
    private volatile String appVersion;
    /**
     * Created once by adContainer on the main thread and handed to the loader as its banner host.
     */
    private FrameLayout bannerLayout;
    private Activity currActivity;

    public static GGame getInstance() {
        return GGameHolder.sInstance;
    }

    private GGame() {
    }

    private ApplovinmaxLoader applovinmaxLoader;
    private Context context;

    /**
     * Always stores the context, which logging, appVersion and the ID lookup use. Only an Activity
     * also sets currActivity and schedules the loader build.
     */
    public void setContext(Context context) {
        this.context = context;
        if (context instanceof Activity) {
            currActivity = (Activity) context;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The null check means the build runs once, so a later setContext with another
                    // Activity keeps the first loader and banner frame but still replaces
                    // currActivity, which showing ads uses.
                    if (applovinmaxLoader == null) {
                        applovinmaxLoader = new ApplovinmaxLoader((Activity) context);
                        applovinmaxLoader.initChannel((Activity) context);
                        // Runs before the check below, so the frame already exists and is attached
                        // when it is handed to the loader.
                        adContainer((Activity) context);

                        if (bannerLayout != null) {
                            applovinmaxLoader.setBannerContainer(bannerLayout);
                        }
                    }
                }
            });
        }
    }


    /**
     * Only VISIBLE shows the frame; any other value, INVISIBLE included, gives GONE so the banner
     * takes no space, and banner refresh follows the same choice. Posting to the frame puts the
     * change on the UI thread, and nothing happens before the frame exists.
     */
    public void changeSiteVisibility(String adSite, int visibility) {
        AdLog.e("changeSiteVisibility visibility is  " + visibility);
        if (bannerLayout != null) {
            bannerLayout.post(new Runnable() {
                @Override
                public void run() {
                    bannerLayout.setVisibility(visibility == View.VISIBLE ? View.VISIBLE : View.GONE);
                    if (applovinmaxLoader != null) {
                        applovinmaxLoader.setBannerRefresh(visibility == View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Answers false, as displayAd and displayBanner do nothing, until the loader that setContext
     * with an Activity posts to the main looper is built. An empty or null adSite returns false.
     */
    public boolean adAvailable(String adSite) {
        if (TextUtils.isEmpty(adSite) || applovinmaxLoader == null) {
            return false;
        }
        return applovinmaxLoader.hasAdAtPosition(currActivity, adSite);

    }

    public void displayAd(String adSite) {
        if (!TextUtils.isEmpty(adSite) && applovinmaxLoader != null) {
            applovinmaxLoader.showAdAtPosition(currActivity, adSite);
        }
    }

    public void displayBanner() {
        AdLog.e("GGame-->displayBanner");
        if (applovinmaxLoader != null) {
            applovinmaxLoader.displayBanner();
        }
    }


    private void adContainer(Activity ctx) {
        if (bannerLayout == null) {
            // Full width, as tall as its content, pinned to the bottom center of the window.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            bannerLayout = new FrameLayout(ctx);
            bannerLayout.setLayoutParams(layoutParams);
            bannerLayout.setBackgroundColor(ctx.getResources().getColor(android.R.color.white));
            ViewGroup mainContainer = (ViewGroup) ctx.getWindow()
                    .getDecorView();
            mainContainer.addView(bannerLayout);
        }

    }

    /**
     * Forwards the host Activity's resume and pause to the mediation library, so call these from
     * that Activity's own lifecycle methods.
     */
    public void onResume(Activity ctx) {
        AdLog.e("GGame-->onResume");
        IronSource.onResume(ctx);
    }

    public void onPause(Activity ctx) {
        IronSource.onPause(ctx);
    }

    /**
     * On API 26 and up, period is passed as the one-shot amplitude, which must be 1 to 255 or the
     * default constant; older versions ignore it and vibrate for duration milliseconds.
     */
    public static void runShake(Context ctx, long duration, int period) {
        Vibrator vibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(duration, period));
        } else {
            vibrator.vibrate(duration);
        }
    }

    /**
     * Example: adSite "level_end" with type "reward" gives the design event id "reward:level_end"
     * and an attribution event named "reward" carrying the map {reward: level_end}.
     */
    public void logEvent(String adSite, String type) {
        GameAnalytics.addDesignEventWithEventId(type + ":" + adSite);

        Map<String, Object> actionMap = new HashMap<>();
        actionMap.put(type, adSite);
        AppsFlyerLib.getInstance().trackEvent(context, type, actionMap);

        AdLog.e("logEvent ->   adSite = " + adSite + " --- type:" + type);
    }

    public void logPurchase(String pid, String type, float price, String currency) {
        Map<String, Object> actionMap = new HashMap<>();
        // Uses the attribution library's standard purchase keys so revenue, currency and product
        // id are read as a purchase.
        actionMap.put(AFInAppEventParameterName.REVENUE, price);
        actionMap.put(AFInAppEventParameterName.CONTENT_TYPE, type);
        actionMap.put(AFInAppEventParameterName.CONTENT_ID, pid);
        actionMap.put(AFInAppEventParameterName.CURRENCY, currency);
        AppsFlyerLib.getInstance().trackEvent(context, AFInAppEventType.PURCHASE, actionMap);
        AdLog.e("AppsFlyer " + "\npid:" + pid +
                "\ntype:" + type +
                "\nprice:" + price +
                "\ncurrency:" + currency);
    }

    /**
     * Returns at once with the cached value, or null or empty on first calls. The lookup fills
     * gaid later, so a later call sees it. Each call made while empty starts another lookup, whose
     * executor shuts down once the lookup is done.
     */
    public String getDeviceGAID() {
        if (TextUtils.isEmpty(gaid)) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (context == null) {
                            AdLog.e("please call setContext！");
                            return;
                        }
                        // On an exception, gaid keeps its earlier value and the next empty check
                        // starts another lookup.
                        gaid = AdvertisingIdClient.getGoogleAdId(context.getApplicationContext());
                        AdLog.e("gaid:" + gaid);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            // shutdown still runs the queued lookup, then lets the worker thread end.
            executor.shutdown();
        }
        return gaid;
    }

    /**
     * Reads versionName once and caches it. Without a context it returns the current value,
     * possibly null; if the lookup fails, the next call tries again.
     */
    public String appVersion() {
        if (TextUtils.isEmpty(appVersion)) {
            if (context == null) {
                return appVersion;
            }

            PackageManager manager = context.getPackageManager();
            try {
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                appVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return appVersion;
    }

    public String getSystemVersion() {
        return "android " + Build.VERSION.RELEASE;
    }

    /**
     * Unlike getDeviceGAID, always starts a fresh lookup with the given context. A success
     * overwrites the cached value, and a failure leaves the old one.
     */
    public void updateGAID(final Context ct) {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    gaid = AdvertisingIdClient.getGoogleAdId(ct.getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        executor.shutdown();
    }

    /**
     * Holder idiom: the class loader builds the instance on the first getInstance call,
     * thread-safely and without locking.
     */
    private static class GGameHolder {
        private static final GGame sInstance = new GGame();
    }
}
