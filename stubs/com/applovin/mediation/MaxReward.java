package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's reward, handed to onUserRewarded; nothing reads it.
 */
public interface MaxReward {
}
