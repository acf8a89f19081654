// Stand-in for the Audience Network SDK (InterstitialAdListener): adds the display and dismiss of an interstitial.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
