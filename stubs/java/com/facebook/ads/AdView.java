// Stand-in for the Audience Network SDK (AdView): a banner view that loads by placement id and shows "Audience Network <placement id>" on blue.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    private static final String TAG = "AudienceNetwork";

    private final String placementId;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setBackgroundColor(0xFF1565C0);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("Audience Network " + placementId);
        float dp = getResources().getDisplayMetrics().density;
        setMinHeight(Math.round(adSize.height * dp));
        if (adSize.width > 0) {
            setMinWidth(Math.round(adSize.width * dp));
        }
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                Log.i(TAG, "click banner " + placementId);
                listener.onAdClicked(this);
            }
        });
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(TAG, "load banner " + placementId);
        listener = config.listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId != null && placementId.matches("\\d+_\\d+")) {
                loaded = true;
                Log.i(TAG, "loaded banner " + placementId);
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else {
                AdError error = new AdError(1, "malformed placement id");
                Log.i(TAG, "failed banner " + placementId + ": " + error.message);
                if (listener != null) {
                    listener.onError(this, error);
                }
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy banner " + placementId);
        destroyed = true;
        loaded = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /** Builder and built config in one: withAdListener(..).build() hands itself to loadAd. */
    public static class LoadAdConfig {
        private AdListener listener;

        public LoadAdConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
