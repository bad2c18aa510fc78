/*
 * Holds one entry of the config's place array, fixed at construction; adType is kept as read, with
 * no check against the listed types.
 */
package com.dalnora.sdk.bean;

/**
 * One ad site of the ad config: its position name and its ad type, "interstitial", "rewardedVideo"
 * or "banner".
 */
public class PlaceInfo {
    private final String position;
    private final String adType;

    public PlaceInfo(String position, String adType) {
        this.position = position;
        this.adType = adType;
    }

    public String getPosition() {
        return position;
    }

    public String getAdType() {
        return adType;
    }
}
