/*
 * Listener interface with a single no-argument callback, onAdClosed.
 */
package unnamed;

public interface InterstitialListener {
    void onAdClosed();
}
