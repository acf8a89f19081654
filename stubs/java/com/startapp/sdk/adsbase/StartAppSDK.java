// Stand-in for the StartApp SDK (StartAppSDK): starts the SDK with the app id (9 digits) and takes the user's consent.
package com.startapp.sdk.adsbase;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class StartAppSDK {
    /** The app id last given to init. */
    public static String appId;
    /** True once init was given a well-formed app id; loads fail until then. */
    public static boolean initialized;

    public static void init(Activity activity, String appId, boolean returnAdsEnabled) {
        StartAppSDK.appId = appId;
        initialized = appId != null && appId.matches("\\d{9}");
        Log.i("StartApp", "init " + appId + (initialized ? "" : " failed: malformed app id"));
    }

    public static void setUserConsent(Context context, String consentType, long timestamp, boolean enabled) {
        Log.i("StartApp", "consent " + consentType + " " + enabled);
    }
}
