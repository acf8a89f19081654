// Stand-in for the AppLovin SDK (AppLovinAd): one received ad, numbered in arrival order.
package com.applovin.sdk;

/**
 * A class here; the SDK's AppLovinAd is an interface.
 */
public class AppLovinAd {
    private static int count;

    private final int number = ++count;

    @Override
    public String toString() {
        return "ad" + number;
    }
}
