// Stand-in for the AdMob SDK (AdView): a banner view that loads by unit id and shows "AdMob <unit id>" on green.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    private static final String TAG = "AdMob";

    private String adUnitId;
    private AdSize adSize = AdSize.SMART_BANNER;
    private AdListener listener;
    private boolean loaded;
    private boolean destroyed;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF2E7D32);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setText("AdMob");
        setOnClickListener(v -> {
            if (loaded && listener != null) {
                Log.i(TAG, "click banner " + adUnitId);
                listener.onAdClicked();
            }
        });
    }

    /**
     * The real AdView throws if a unit id is set a second time; here it can be set again.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        setText("AdMob " + adUnitId);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float dp = getResources().getDisplayMetrics().density;
        setMinHeight(Math.round((adSize.height > 0 ? adSize.height : 50) * dp));
        if (adSize.width > 0) {
            setMinWidth(Math.round(adSize.width * dp));
        }
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * No request goes out: only the unit id's form decides, and a missing id fails later where the
     * real SDK throws.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "load banner " + adUnitId + " " + adSize + " " + request);
        loaded = false;
        final String id = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (id != null && id.matches("ca-app-pub-\\d{16}/\\d{10}")) {
                loaded = true;
                Log.i(TAG, "loaded banner " + id);
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else {
                LoadAdError error = new LoadAdError(1, "malformed ad unit id");
                Log.i(TAG, "failed banner " + id + ": " + error.message);
                if (listener != null) {
                    listener.onAdFailedToLoad(error.code);
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    /**
     * This only logs; the real banner pauses its refresh.
     */
    public void pause() {
        Log.i(TAG, "pause banner " + adUnitId);
    }

    public void resume() {
        Log.i(TAG, "resume banner " + adUnitId);
    }

    public void destroy() {
        Log.i(TAG, "destroy banner " + adUnitId);
        destroyed = true;
        loaded = false;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
