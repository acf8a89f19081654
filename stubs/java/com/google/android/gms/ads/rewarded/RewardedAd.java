// Stand-in for the AdMob SDK (RewardedAd): loads by unit id; a show opens, grants the reward and closes at once.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public class RewardedAd {
    private static final String TAG = "AdMob";

    private final String adUnitId;
    private boolean loaded;

    public RewardedAd(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        Log.i(TAG, "load rewarded " + adUnitId + " " + request);
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId != null && adUnitId.matches("ca-app-pub-\\d{16}/\\d{10}")) {
                loaded = true;
                Log.i(TAG, "loaded rewarded " + adUnitId);
                callback.onRewardedAdLoaded();
            } else {
                LoadAdError error = new LoadAdError(1, "malformed ad unit id");
                Log.i(TAG, "failed rewarded " + adUnitId + ": " + error.message);
                callback.onRewardedAdFailedToLoad(error);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * The activity is ignored in this stub, though the real SDK shows the ad in it.
     */
    public void show(Activity activity, final RewardedAdCallback callback) {
        if (!loaded) {
            Log.i(TAG, "cannot show rewarded " + adUnitId + ": not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show rewarded " + adUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onRewardedAdOpened();
            // This reward is fixed; the real one comes from the ad unit's settings.
            RewardItem reward = new RewardItem("reward", 1);
            Log.i(TAG, "earned rewarded " + adUnitId + " " + reward);
            callback.onUserEarnedReward(reward);
            Log.i(TAG, "closed rewarded " + adUnitId);
            callback.onRewardedAdClosed();
        });
    }
}
