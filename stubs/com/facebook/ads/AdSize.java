// Stand-in for the ad SDK's AdSize (an ad service, not rebuilt here): the banner size the timers ask for.
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no dimensions here, unlike the SDK's AdSize, which exposes width and height.
     */
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
