package unnamed;

/**
 * Events of a house ad.
 */
public interface AdEventListener {
    void onAdLoaded();

    void onAdShown();

    /**
     * errorMessage is the reason HouseAdsSource gave for the failure.
     */
    void onAdLoadFailed(String errorMessage);

    void onAdClosed();

    /**
     * Reported when a tap opens the game's store page.
     */
    void onApplicationLeft();
}
