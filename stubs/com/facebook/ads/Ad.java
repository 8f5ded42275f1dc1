// Stand-in for the ad SDK's Ad type (an ad service, not rebuilt here): what the listeners are handed.
package com.facebook.ads;

/**
 * Empty here; the SDK's Ad interface declares loadAd and destroy.
 */
public interface Ad {
}
