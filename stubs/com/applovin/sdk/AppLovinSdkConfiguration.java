package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's configuration, handed to onSdkInitialized; nothing reads it.
 */
public class AppLovinSdkConfiguration {
}
