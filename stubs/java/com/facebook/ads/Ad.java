// Stand-in for the Audience Network SDK (Ad): what every ad of the network is; handed to the listeners.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad declares methods such as destroy and getPlacementId.
 */
public interface Ad {
}
