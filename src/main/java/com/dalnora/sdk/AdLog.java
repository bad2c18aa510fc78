/*
 * Wraps android.util.Log so the library writes every message at error level under one tag.
 */
package com.dalnora.sdk;

import android.util.Log;

/**
 * The library's log: every message goes to the Android log under one tag.
 */
public class AdLog {
    private static final String TAG = "AdLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
