// Stand-in for the AppLovin SDK (AppLovinIncentivizedInterstitial): preloads a rewarded ad once the SDK is initialised; a show plays it to the end, rewards and hides at once.
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.HashMap;
import java.util.Map;

public class AppLovinIncentivizedInterstitial {
    private static final String TAG = "AppLovin";

    private AppLovinAd ad;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(final AppLovinAdLoadListener listener) {
        Log.i(TAG, "load rewarded");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!AppLovinSdk.initialized) {
                Log.i(TAG, "failed rewarded: SDK not initialised");
                if (listener != null) {
                    listener.failedToReceiveAd(-1);
                }
                return;
            }
            ad = new AppLovinAd();
            Log.i(TAG, "loaded rewarded " + ad);
            if (listener != null) {
                listener.adReceived(ad);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return ad != null;
    }

    public void show(Context context, final AppLovinAdRewardListener rewardListener,
                     final AppLovinAdVideoPlaybackListener playbackListener,
                     final AppLovinAdDisplayListener displayListener, AppLovinAdClickListener clickListener) {
        final AppLovinAd shown = ad;
        if (shown == null) {
            Log.i(TAG, "cannot show rewarded: not ready");
            return;
        }
        ad = null;
        Log.i(TAG, "show rewarded " + shown);
        // Unlike the real AppLovin SDK, where these callbacks follow the user watching and closing
        // the video, this stub fires display, playback start, a verified reward of fixed amount
        // "1", full playback and hide in one main-looper task, and it never calls clickListener.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (displayListener != null) {
                displayListener.adDisplayed(shown);
            }
            if (playbackListener != null) {
                playbackListener.videoPlaybackBegan(shown);
            }
            Map<String, String> response = new HashMap<>();
            response.put("currency", "reward");
            response.put("amount", "1");
            Log.i(TAG, "earned rewarded " + shown);
            if (rewardListener != null) {
                rewardListener.userRewardVerified(shown, response);
            }
            if (playbackListener != null) {
                playbackListener.videoPlaybackEnded(shown, 100, true);
            }
            Log.i(TAG, "closed rewarded " + shown);
            if (displayListener != null) {
                displayListener.adHidden(shown);
            }
        });
    }
}
