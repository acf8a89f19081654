// Stand-in for the AppLovin SDK (AppLovinSdkSettings): takes the test device ids.
package com.applovin.sdk;

import android.util.Log;

import java.util.List;

public class AppLovinSdkSettings {

    /**
     * Only logs here; the SDK serves test ads to these devices.
     */
    public void setTestDeviceAdvertisingIds(List<String> ids) {
        Log.i("AppLovin", "test devices " + ids);
    }
}
