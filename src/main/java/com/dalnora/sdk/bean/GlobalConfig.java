/*
 * Holds the two lists BaseLoader parsed; the getters return the stored lists themselves, so a
 * change made through one is seen by every reader.
 */
package com.dalnora.sdk.bean;

import java.util.List;

/**
 * The ad config shipped with the library: its channels and its ad sites.
 */
public class GlobalConfig {
    private final List<ChannelInfo> channel;
    private final List<PlaceInfo> place;

    public GlobalConfig(List<ChannelInfo> channel, List<PlaceInfo> place) {
        this.channel = channel;
        this.place = place;
    }

    public List<ChannelInfo> getChannel() {
        return channel;
    }

    public List<PlaceInfo> getPlace() {
        return place;
    }
}
