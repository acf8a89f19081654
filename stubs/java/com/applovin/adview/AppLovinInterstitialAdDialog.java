// Stand-in for the AppLovin SDK (AppLovinInterstitialAdDialog): preloads an ad once the SDK is initialised; a show displays and hides it at once, then loads the next.
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAdDialog {
    private static final String TAG = "AppLovin";

    private AppLovinAdClickListener clickListener;
    private AppLovinAdDisplayListener displayListener;
    private AppLovinAdLoadListener loadListener;
    private AppLovinAd ad;

    AppLovinInterstitialAdDialog() {
        load();
    }

    private void load() {
        Log.i(TAG, "load interstitial");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AppLovinSdk.initialized) {
                Log.i(TAG, "failed interstitial: SDK not initialised");
                if (loadListener != null) {
                    loadListener.failedToReceiveAd(-1);
                }
                return;
            }
            ad = new AppLovinAd();
            Log.i(TAG, "loaded interstitial " + ad);
            if (loadListener != null) {
                loadListener.adReceived(ad);
            }
        });
    }

    public void setAdClickListener(AppLovinAdClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener displayListener) {
        this.displayListener = displayListener;
    }

    public void setAdLoadListener(AppLovinAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show() {
        final AppLovinAd shown = ad;
        if (shown == null) {
            Log.i(TAG, "cannot show interstitial: not ready");
            return;
        }
        ad = null;
        Log.i(TAG, "show interstitial " + shown);
        // Unlike the real AppLovin SDK, where the ad stays on screen until the user closes it,
        // this stub reports displayed and hidden in one main-looper task; the stored click
        // listener is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(shown);
            }
            Log.i(TAG, "closed interstitial " + shown);
            if (displayListener != null) {
                displayListener.adHidden(shown);
            }
            load();
        });
    }
}
