// Stand-in for the Audience Network SDK (RewardedVideoAd): loads by placement id; a show completes the video and closes at once.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class RewardedVideoAd implements Ad {
    private final Placement<RewardedVideoAdListener> placement;

    /**
     * The context is ignored in this stub; the real SDK needs it to show the video.
     */
    public RewardedVideoAd(Context context, String placementId) {
        placement = new Placement<>(placementId, "rewarded");
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        Log.i(Placement.TAG, "load rewarded " + placement.id);
        placement.load(this, config.listener);
    }

    public boolean isAdLoaded() {
        return placement.loaded;
    }

    public void show() {
        if (!placement.startShow()) {
            return;
        }
        // In the real SDK completion follows the video's end and the close follows the user's
        // exit.
        Placement.post(() -> {
            if (placement.listener != null) {
                placement.listener.onLoggingImpression(this);
            }
            Log.i(Placement.TAG, "earned rewarded " + placement.id);
            if (placement.listener != null) {
                placement.listener.onRewardedVideoCompleted();
            }
            Log.i(Placement.TAG, "closed rewarded " + placement.id);
            if (placement.listener != null) {
                placement.listener.onRewardedVideoClosed();
            }
        });
    }

    public void destroy() {
        placement.destroy();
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
