// Stand-in for the Audience Network SDK: not one of its classes but what the interstitial, rewarded video and banner
// stand-ins share: the placement id, the load (an id like "123_456" loads, any other fails), the show and the destroy.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

final class Placement<L extends AdListener> {
    static final String TAG = "AudienceNetwork";

    final String id;
    private final String format;
    L listener;
    boolean loaded;
    private boolean destroyed;

    Placement(String id, String format) {
        this.id = id;
        this.format = format;
    }

    /** The listener hears on the main looper whether the ad loaded, unless it is destroyed first. */
    void load(Ad ad, L adListener) {
        listener = adListener;
        loaded = false;
        post(() -> {
            if (destroyed) {
                return;
            }
            if (id != null && id.matches("\\d+_\\d+")) {
                loaded = true;
                Log.i(TAG, "loaded " + format + " " + id);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else {
                AdError error = new AdError(1, "malformed placement id");
                Log.i(TAG, "failed " + format + " " + id + ": " + error.message);
                if (listener != null) {
                    listener.onError(ad, error);
                }
            }
        });
    }

    /** Whether a show may go on; it uses up the loaded ad. */
    boolean startShow() {
        if (!loaded) {
            Log.i(TAG, "cannot show " + format + " " + id + ": not loaded");
            return false;
        }
        loaded = false;
        Log.i(TAG, "show " + format + " " + id);
        return true;
    }

    void destroy() {
        Log.i(TAG, "destroy " + format + " " + id);
        destroyed = true;
        loaded = false;
    }

    static void post(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
