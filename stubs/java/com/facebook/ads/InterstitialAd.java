// Stand-in for the Audience Network SDK (InterstitialAd): loads by placement id; a show displays and dismisses at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private static final String TAG = "AudienceNetwork";

    private final String placementId;
    private InterstitialAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(TAG, "load interstitial " + placementId + " cache=" + config.cacheFlags);
        listener = config.listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId != null && placementId.matches("\\d+_\\d+")) {
                loaded = true;
                Log.i(TAG, "loaded interstitial " + placementId);
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else {
                AdError error = new AdError(1, "malformed placement id");
                Log.i(TAG, "failed interstitial " + placementId + ": " + error.message);
                if (listener != null) {
                    listener.onError(this, error);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "cannot show interstitial " + placementId + ": not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show interstitial " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialDisplayed(this);
                listener.onLoggingImpression(this);
            }
            Log.i(TAG, "closed interstitial " + placementId);
            if (listener != null) {
                listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy interstitial " + placementId);
        destroyed = true;
        loaded = false;
    }

    /** Builder and built config in one: withAdListener(..).withCacheFlags(..).build() hands itself to loadAd. */
    public static class LoadAdConfig {
        private InterstitialAdListener listener;
        private CacheFlag cacheFlags;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig withCacheFlags(CacheFlag cacheFlags) {
            this.cacheFlags = cacheFlags;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
