/*
 * Copies the three house-ad limits from integer resources into static fields when init runs; until
 * then every getter returns 0, the value that turns that house ad off.
 */
package unnamed;

import android.content.Context;

import com.unity3d.player.R;

/**
 * The house-ad limits from the settings. A limit of 0 turns that house ad off.
 */
public class AdCounts {
    private static int bannerLimit;
    private static int videoLimit;
    private static int interstitialLimit;

    /**
     * Must run before the getters are read; each call reads the resources again.
     */
    public static void init(Context context) {
        bannerLimit = context.getResources().getInteger(R.integer.house_banner_limit);
        videoLimit = context.getResources().getInteger(R.integer.house_video_limit);
        interstitialLimit = context.getResources().getInteger(R.integer.house_interstitial_limit);
    }

    public static int getBannerLimit() {
        return bannerLimit;
    }

    public static int getVideoLimit() {
        return videoLimit;
    }

    public static int getInterstitialLimit() {
        return interstitialLimit;
    }
}
