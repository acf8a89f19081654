// Stand-in for the AdMob SDK (InitializationStatus): handed to the listener when the SDK has started.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
