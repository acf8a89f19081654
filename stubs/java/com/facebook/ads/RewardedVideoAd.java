// Stand-in for the Audience Network SDK (RewardedVideoAd): loads by placement id; a show completes the video and closes at once.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private static final String TAG = "AudienceNetwork";

    private final String placementId;
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public RewardedVideoAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(TAG, "load rewarded " + placementId);
        listener = config.listener;
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId != null && placementId.matches("\\d+_\\d+")) {
                loaded = true;
                Log.i(TAG, "loaded rewarded " + placementId);
                if (listener != null) {
                    listener.onAdLoaded(this);
                }
            } else {
                AdError error = new AdError(1, "malformed placement id");
                Log.i(TAG, "failed rewarded " + placementId + ": " + error.message);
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
            Log.i(TAG, "cannot show rewarded " + placementId + ": not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show rewarded " + placementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
            Log.i(TAG, "earned rewarded " + placementId);
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
            Log.i(TAG, "closed rewarded " + placementId);
            if (listener != null) {
                listener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        Log.i(TAG, "destroy rewarded " + placementId);
        destroyed = true;
        loaded = false;
    }

    /** Builder and built config in one: withAdListener(..).build() hands itself to loadAd. */
    public static class LoadAdConfig {
        private RewardedVideoAdListener listener;

        public LoadAdConfig withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
