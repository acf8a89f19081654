// Stand-in for the AdMob SDK (MobileAds): starts the SDK and takes the request configuration.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        Log.i("AdMob", "initialize");
        new Handler(Looper.getMainLooper()).post(() -> {
            Log.i("AdMob", "initialized");
            if (listener != null) {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        // This only logs; the real SDK applies it to later ad requests.
        Log.i("AdMob", "request configuration " + configuration);
    }
}
