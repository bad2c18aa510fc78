/*
 * Parses ad_config.json from the assets once, at construction, into a GlobalConfig of channels and
 * places. It also gives subclasses the reporting helpers: each passes a fixed event type and the
 * position to logEvent, which reports to GameAnalytics, to AppsFlyer and to the library log. A
 * channel's loader supplies the abstract parts: availability and display per position, the banner,
 * and channel set-up.
 */
package com.dalnora.sdk;

import android.content.Context;
import android.widget.FrameLayout;

import com.appsflyer.AppsFlyerLib;
import com.dalnora.sdk.bean.ChannelInfo;
import com.dalnora.sdk.bean.GlobalConfig;
import com.dalnora.sdk.bean.PlaceInfo;
import com.gameanalytics.sdk.GameAnalytics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

/**
 * The base of each channel's ad loader: it reads the ad config shipped in the library's assets and
 * reports every ad event of a position.
 */
public abstract class BaseLoader {
    private static final String CONFIG_ASSET = "ad_config.json";

    /**
     * Null when the ad config could not be read.
     */
    protected GlobalConfig globalConfig;
    private final Context context;

    public BaseLoader(Context context, String channelType) {
        this.context = context;
        // The asset stream is closed on every path by try-with-resources.
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            // The "\\A" delimiter makes the whole stream one token, so next() returns the entire
            // file.
            JSONObject json = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<ChannelInfo> channels = new ArrayList<>();
            // A missing key or field throws JSONException, which the catch below takes, so one bad
            // entry loses the whole config.
            JSONArray channelArray = json.getJSONArray("channel");
            for (int i = 0; i < channelArray.length(); i++) {
                JSONObject channel = channelArray.getJSONObject(i);
                channels.add(new ChannelInfo(channel.getString("channelType"),
                        channel.getString("appId"), channel.getString("appkey")));
            }
            List<PlaceInfo> places = new ArrayList<>();
            JSONArray placeArray = json.getJSONArray("place");
            for (int i = 0; i < placeArray.length(); i++) {
                JSONObject place = placeArray.getJSONObject(i);
                places.add(new PlaceInfo(place.getString("position"), place.getString("adType")));
            }
            // Assigned only after both arrays parsed, so a partial config is never stored.
            globalConfig = new GlobalConfig(channels, places);
        } catch (IOException | JSONException e) {
            AdLog.e(channelType + ": cannot read " + CONFIG_ASSET + ": " + e);
        }
    }

    public List<PlaceInfo> placeInfos() {
        // With no config a new empty list is returned on each call; otherwise the config's own
        // list, not a copy.
        return globalConfig == null ? new ArrayList<PlaceInfo>() : globalConfig.getPlace();
    }

    public abstract boolean hasAdAtPosition(Context context, String pos);

    public abstract void showAdAtPosition(Context context, String pos);

    public abstract void displayBanner();

    public abstract void initChannel(Context context);

    /**
     * A hook for loaders that show banners.
     */
    public void setBannerContainer(FrameLayout bannerContainer) {
    }

    /**
     * A hook for loaders that hold resources.
     */
    public void onDestroy() {
    }

    /**
     * The design event id is "type:adSite". The AppsFlyer event is named type, carrying
     * {type: adSite}.
     */
    public void logEvent(Context context, String type, String adSite) {
        // For example, type "AdClosed" and adSite "level_end" give the design event
        // "AdClosed:level_end" and the AppsFlyer event "AdClosed" with {AdClosed: level_end}.
        GameAnalytics.addDesignEventWithEventId(type + ":" + adSite);
        AppsFlyerLib.getInstance().trackEvent(context, type, Collections.<String, Object>singletonMap(type, adSite));
        AdLog.e("logEvent ->   adSite = " + adSite + " --- type:" + type);
    }

    /**
     * The helpers use the context given at construction, not the one passed to the abstract
     * methods.
     */
    public void logOnAdAvailable(String position) {
        logEvent(context, "AdAvailable", position);
    }

    public void logAdError(String position) {
        logEvent(context, "AdError", position);
    }

    public void logOnAdImpressed(String position) {
        logEvent(context, "AdImpressed", position);
    }

    public void logOnAdClicked(String position) {
        logEvent(context, "AdClicked", position);
    }

    public void logOnAdPlayCompleted(String position) {
        logEvent(context, "AdPlayCompleted", position);
    }

    public void logAdClosed(String position) {
        logEvent(context, "AdClosed", position);
    }

    public void logOnAdShowFailed(String position) {
        logEvent(context, "AdShowFailed", position);
    }
}
