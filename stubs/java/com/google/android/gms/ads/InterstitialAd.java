// Stand-in for the AdMob SDK (InterstitialAd): loads by unit id; a show opens and closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "AdMob";

    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    /**
     * The context is ignored in this stub; the real interstitial uses it to show the ad.
     */
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(TAG, "load interstitial " + adUnitId + " " + request);
        loaded = false;
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id != null && id.matches("ca-app-pub-\\d{16}/\\d{10}")) {
                loaded = true;
                Log.i(TAG, "loaded interstitial " + id);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else {
                LoadAdError error = new LoadAdError(1, "malformed ad unit id");
                Log.i(TAG, "failed interstitial " + id + ": " + error.message);
                if (listener != null) {
                    listener.onAdFailedToLoad(error.code);
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.i(TAG, "cannot show interstitial " + adUnitId + ": not loaded");
            return;
        }
        loaded = false;
        Log.i(TAG, "show interstitial " + adUnitId);
        // In the real SDK onAdClosed waits until the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdOpened();
                listener.onAdImpression();
            }
            Log.i(TAG, "closed interstitial " + adUnitId);
            if (listener != null) {
                listener.onAdClosed();
            }
        });
    }
}
