package unnamed;

/**
 * The order in which AdManager walks the ad networks for each format. ServerResponseParser
 * replaces the arrays from the server's config; before that they are empty.
 */
public class AdOrder {
    /**
     * These start as empty arrays, not null, until the server's config replaces them.
     */
    public static String[] bannerOrder = new String[0];
    public static String[] interstitialOrder = new String[0];
    public static String[] rewardOrder = new String[0];
}
