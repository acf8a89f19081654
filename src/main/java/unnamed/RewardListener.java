package unnamed;

/**
 * Events of the rewarded ads, whichever network shows them.
 */
public interface RewardListener {
    void onRewardLoaded();

    void onRewardSuccess();

    /**
     * The flag tells whether the reward was earned, so the listener can settle it at close.
     */
    void onRewardClosed(boolean isRewardSuccess);
}
