// Stand-in for the Audience Network SDK (CacheFlag): which parts of an ad to cache before it counts as loaded.
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
