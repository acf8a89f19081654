// Stand-in for the house-ads library's analytics keys: one key per ad network, used by AdLogger.
package com.lazygeniouz.house.ads;

public class Analistic {
    public enum Stuff {
        a("AdMobA"), b("AdMobB"), c("AdMobMediated"), d("Unity"), e("AudienceNetwork"), f("HouseAds"),
        g("StartApp"), h("AppLovin");

        private final String network;

        Stuff(String network) {
            this.network = network;
        }

        @Override
        public String toString() {
            return network;
        }
    }
}
