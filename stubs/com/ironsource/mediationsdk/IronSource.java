package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the IronSource SDK, which no registry here serves: it logs the lifecycle calls that
 * reach it.
 */
public class IronSource {
    private static final String TAG = "IronSource";

    public static void onResume(Activity activity) {
        // Only logs; the real SDK tracks activity state.
        Log.d(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.d(TAG, "onPause " + activity.getClass().getSimpleName());
    }
}
