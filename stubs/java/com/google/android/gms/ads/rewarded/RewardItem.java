// Stand-in for the AdMob SDK (RewardItem): the reward a watched rewarded ad grants.
package com.google.android.gms.ads.rewarded;

/**
 * A class here; in AdMob RewardItem is an interface.
 */
public class RewardItem {
    public final String type;
    public final int amount;

    public RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String toString() {
        return amount + " " + type;
    }
}
