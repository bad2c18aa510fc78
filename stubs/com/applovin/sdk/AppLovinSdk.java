package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK, which no registry here serves: it keeps the mediation provider and
 * answers initialisation on the main looper.
 */
public class AppLovinSdk {
    private static final AppLovinSdk INSTANCE = new AppLovinSdk();
    private String mediationProvider;

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    public void setMediationProvider(String mediationProvider) {
        this.mediationProvider = mediationProvider;
        Log.d("AppLovin", "setMediationProvider " + mediationProvider);
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        Log.d("AppLovin", "initializeSdk with mediation provider " + INSTANCE.mediationProvider);
        // Always reports success on the next main-looper turn with an empty configuration; the
        // real SDK first contacts its servers.
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
