// Stand-in for the StartApp SDK (Ad): what every full-screen ad of the network is; handed to the display listener.
package com.startapp.sdk.adsbase;

public class Ad {
}
