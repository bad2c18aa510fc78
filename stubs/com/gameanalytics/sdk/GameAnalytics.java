package com.gameanalytics.sdk;

import android.util.Log;

/**
 * Stand-in for the GameAnalytics SDK, which no registry here serves: it logs each design event.
 */
public class GameAnalytics {
    public static void addDesignEventWithEventId(String eventId) {
        // Logs only; GameAnalytics sends it.
        Log.d("GameAnalytics", "design event " + eventId);
    }
}
