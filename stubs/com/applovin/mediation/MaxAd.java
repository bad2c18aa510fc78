/*
 * Only two getters here; the real MaxAd has more, such as getAdUnitId.
 */
package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad, handed to the listeners.
 */
public interface MaxAd {
    MaxAdFormat getFormat();

    String getNetworkName();
}
