package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the AppsFlyer SDK, which no registry here serves: it logs each in-app event with its
 * values.
 */
public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs; the real SDK reports the event.
        Log.d("AppsFlyer", "event " + eventName + " " + new TreeMap<>(eventValues));
    }
}
