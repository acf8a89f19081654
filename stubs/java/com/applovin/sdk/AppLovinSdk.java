// Stand-in for the AppLovin SDK (AppLovinSdk): the SDK singleton; ads load only after initializeSdk.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    private static AppLovinSdk instance;
    /** True once initializeSdk was called. */
    public static boolean initialized;

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();

    /**
     * Sets a flag at once here; the SDK initialises asynchronously.
     */
    public static void initializeSdk(Context context) {
        initialized = true;
        Log.i("AppLovin", "initializeSdk");
    }

    public static AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    public AppLovinSdkSettings getSettings() {
        return settings;
    }
}
