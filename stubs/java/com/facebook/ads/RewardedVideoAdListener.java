// Stand-in for the Audience Network SDK (RewardedVideoAdListener): adds the completion and close of a rewarded video.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
