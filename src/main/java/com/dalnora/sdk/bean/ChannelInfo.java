/*
 * Holds one entry of the config's channel array as BaseLoader read it: its channelType, appId and
 * appkey strings, fixed at construction.
 */
package com.dalnora.sdk.bean;

/**
 * One ad channel of the ad config: its ChannelType key and the two ids it is set up with.
 */
public class ChannelInfo {
    private final String channelType;
    private final String appId;
    private final String appkey;

    public ChannelInfo(String channelType, String appId, String appkey) {
        this.channelType = channelType;
        this.appId = appId;
        this.appkey = appkey;
    }

    public String getChannelType() {
        return channelType;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppkey() {
        return appkey;
    }
}
