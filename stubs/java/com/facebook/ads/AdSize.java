// Stand-in for the Audience Network SDK (AdSize): a banner size in dp; width -1 is full width.
package com.facebook.ads;

public class AdSize {
    /**
     * Only two sizes here; the SDK's AdSize also has RECTANGLE_HEIGHT_250 and getWidth and
     * getHeight.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(-1, 50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return (width < 0 ? "full" : String.valueOf(width)) + "x" + height;
    }
}
