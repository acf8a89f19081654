// Stand-in for the Audience Network SDK (InterstitialAd): loads by placement id; a show displays and dismisses at once.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Placement<InterstitialAdListener> placement;

    /**
     * The context is ignored in this stub; the real interstitial uses it to show the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        placement = new Placement<>(placementId, "interstitial");
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(Placement.TAG, "load interstitial " + placement.id + " cache=" + config.cacheFlags);
        placement.load(this, config.listener);
    }

    public boolean isAdLoaded() {
        return placement.loaded;
    }

    public void show() {
        if (!placement.startShow()) {
            return;
        }
        // In the real SDK onInterstitialDismissed comes only once the user closes the ad.
        Placement.post(() -> {
            if (placement.listener != null) {
                placement.listener.onInterstitialDisplayed(this);
                placement.listener.onLoggingImpression(this);
            }
            Log.i(Placement.TAG, "closed interstitial " + placement.id);
            if (placement.listener != null) {
                placement.listener.onInterstitialDismissed(this);
            }
        });
    }

    public void destroy() {
        placement.destroy();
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
