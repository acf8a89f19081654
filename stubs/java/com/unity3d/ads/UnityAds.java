// Stand-in for the Unity Ads SDK (UnityAds): starts with a game id (7 digits), then keeps placement "rewardedVideo" ready; a show finishes it COMPLETED at once.
package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Unlike the real Unity Ads, which downloads ad content over the network before a placement turns
 * ready and plays a full-screen ad whose outcome depends on the viewer, this stub downloads and
 * displays nothing, and any placement id other than rewardedVideo never becomes ready.
 */
public class UnityAds {
    private static final String TAG = "UnityAds";
    private static final String PLACEMENT = "rewardedVideo";

    public enum FinishState {
        ERROR, SKIPPED, COMPLETED
    }

    public enum UnityAdsError {
        INVALID_ARGUMENT
    }

    private static final Set<IUnityAdsListener> listeners = new LinkedHashSet<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void initialize(Activity activity, final String gameId) {
        Log.i(TAG, "initialize " + gameId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (initialized) {
                return;
            }
            if (gameId == null || !gameId.matches("\\d{7}")) {
                Log.i(TAG, "failed initialize " + gameId + ": malformed game id");
                for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                    listener.onUnityAdsError(UnityAdsError.INVALID_ARGUMENT, "malformed game id " + gameId);
                }
                return;
            }
            initialized = true;
            Log.i(TAG, "initialized " + gameId);
            becomeReady(PLACEMENT);
        });
    }

    private static void becomeReady(String placementId) {
        ready.add(placementId);
        Log.i(TAG, "ready " + placementId);
        for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
            listener.onUnityAdsReady(placementId);
        }
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isReady(String placementId) {
        return initialized && ready.contains(placementId);
    }

    public static void show(Activity activity, final String placementId) {
        if (!isReady(placementId)) {
            Log.i(TAG, "cannot show " + placementId + ": not ready");
            return;
        }
        ready.remove(placementId);
        Log.i(TAG, "show " + placementId);
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsStart(placementId);
            }
            Log.i(TAG, "finish " + placementId + " " + FinishState.COMPLETED);
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
            }
            main.post(() -> becomeReady(placementId));
        });
    }
}
