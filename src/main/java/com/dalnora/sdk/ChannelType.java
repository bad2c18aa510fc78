/*
 * Lowercase string keys naming ad networks and analytics channels.
 */
package com.dalnora.sdk;

public interface ChannelType {
    String _Admob = "admob";
    String _AppLovin = "applovin";
    String _Ironsource = "ironsource";
    String _Facebook = "facebook";
    String _Mobikok = "mobikok";
    String _Mopub = "mopub";
    String _GameAnalytics = "gameanalytics";
    String _AppsFlyer = "appsflyer";
}
