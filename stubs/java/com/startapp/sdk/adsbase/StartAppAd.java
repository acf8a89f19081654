// Stand-in for the StartApp SDK (StartAppAd): a full-screen ad that loads once the SDK has a valid app id; a show displays and hides at once.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;
import com.startapp.sdk.adsbase.model.AdPreferences;

public class StartAppAd extends Ad {
    private static final String TAG = "StartApp";

    public enum AdMode {
        AUTOMATIC, REWARDED_VIDEO
    }

    private AdMode mode = AdMode.AUTOMATIC;
    private boolean ready;
    private VideoListener videoListener;

    /**
     * The context is ignored in this stub; the real ad needs it to load and show.
     */
    public StartAppAd(Context context) {
    }

    /**
     * This only logs; the real call turns off the splash ad shown at launch.
     */
    public static void disableSplash() {
        Log.i(TAG, "splash disabled");
    }

    private static String format(AdMode mode) {
        return mode == AdMode.REWARDED_VIDEO ? "rewarded" : "interstitial";
    }

    public void setVideoListener(VideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public void loadAd(AdMode mode) {
        loadAd(mode, null);
    }

    public void loadAd(final AdMode mode, AdPreferences preferences) {
        Log.i(TAG, "load " + format(mode) + " " + StartAppSDK.appId + " " + (preferences == null ? "defaults" : preferences));
        this.mode = mode;
        ready = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (StartAppSDK.initialized) {
                ready = true;
                Log.i(TAG, "loaded " + format(mode) + " " + StartAppSDK.appId);
            } else {
                Log.i(TAG, "failed " + format(mode) + " " + StartAppSDK.appId + ": SDK not initialised with a valid app id");
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public boolean showAd(final AdDisplayListener listener) {
        final AdMode shown = mode;
        if (!ready) {
            Log.i(TAG, "cannot show " + format(shown) + " " + StartAppSDK.appId + ": not ready");
            return false;
        }
        ready = false;
        Log.i(TAG, "show " + format(shown) + " " + StartAppSDK.appId);
        // The real SDK calls adHidden only when the user closes the ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.adDisplayed(this);
            }
            if (shown == AdMode.REWARDED_VIDEO && videoListener != null) {
                Log.i(TAG, "earned rewarded " + StartAppSDK.appId);
                videoListener.onVideoCompleted();
            }
            Log.i(TAG, "closed " + format(shown) + " " + StartAppSDK.appId);
            if (listener != null) {
                listener.adHidden(this);
            }
        });
        return true;
    }

    public void onPause() {
        Log.i(TAG, "pause " + format(mode));
    }

    public void onResume() {
        Log.i(TAG, "resume " + format(mode));
    }
}
