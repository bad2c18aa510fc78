package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's privacy settings: it keeps the three flags.
 */
public class AppLovinPrivacySettings {
    /**
     * Context is ignored; flags live only in these static fields, while the real SDK stores them
     * via the context.
     */
    private static boolean hasUserConsent;
    private static boolean doNotSell;
    private static boolean ageRestrictedUser;

    public static void setHasUserConsent(boolean value, Context context) {
        hasUserConsent = value;
        Log.d("AppLovin", "setHasUserConsent " + value);
    }

    public static void setDoNotSell(boolean value, Context context) {
        doNotSell = value;
        Log.d("AppLovin", "setDoNotSell " + value);
    }

    public static void setIsAgeRestrictedUser(boolean value, Context context) {
        ageRestrictedUser = value;
        Log.d("AppLovin", "setIsAgeRestrictedUser " + value);
    }

    public static boolean hasUserConsent(Context context) {
        return hasUserConsent;
    }

    public static boolean isDoNotSell(Context context) {
        return doNotSell;
    }

    public static boolean isAgeRestrictedUser(Context context) {
        return ageRestrictedUser;
    }
}
