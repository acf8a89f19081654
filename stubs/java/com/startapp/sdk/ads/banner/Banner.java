// Stand-in for the StartApp SDK (Banner): a banner view that loads once the SDK has a valid app id and shows "StartApp <app id>" on orange.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import com.startapp.sdk.adsbase.StartAppSDK;

public class Banner extends TextView {
    private static final String TAG = "StartApp";

    private final BannerListener listener;
    private boolean loaded;

    /**
     * This stub never calls onImpression, which the real banner uses to report that it was seen.
     */
    public Banner(Context context, BannerListener listener) {
        super(context);
        this.listener = listener;
        setBackgroundColor(0xFFEF6C00);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setMinHeight(Math.round(50 * getResources().getDisplayMetrics().density));
        setText("StartApp " + StartAppSDK.appId);
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                Log.i(TAG, "click banner " + StartAppSDK.appId);
                listener.onClick(this);
            }
        });
    }

    public void loadAd() {
        Log.i(TAG, "load banner " + StartAppSDK.appId);
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.initialized) {
                loaded = true;
                Log.i(TAG, "loaded banner " + StartAppSDK.appId);
                if (listener != null) {
                    listener.onReceiveAd(this);
                }
            } else {
                Log.i(TAG, "failed banner " + StartAppSDK.appId + ": SDK not initialised with a valid app id");
                if (listener != null) {
                    listener.onFailedToReceiveAd(this);
                }
            }
        });
    }

    public void hideBanner() {
        Log.i(TAG, "hide banner " + StartAppSDK.appId);
        setVisibility(GONE);
    }

    public void showBanner() {
        Log.i(TAG, "show banner " + StartAppSDK.appId);
        setVisibility(VISIBLE);
    }
}
