// Stand-in for the AdMob SDK (AdMobAdapter): the key under which a request carries AdMob's own extras (npa=1: not personalised).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
