// Stand-in for the AdMob SDK (RewardedAdCallback): events of a shown rewarded ad; methods do nothing until overridden.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdError;

public abstract class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem reward) {
    }

    /**
     * RewardedAd here never calls this.
     */
    public void onRewardedAdFailedToShow(AdError error) {
    }
}
