// Stand-in for the ad SDK's InterstitialAd (an ad service, not rebuilt here). There is no ad network
// here, so every load is answered with an error: no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    /**
     * Ignores context and placement id, which the SDK uses to request the ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // Reports the error synchronously inside loadAd, whereas the SDK calls back later
            // after a network request; a listener set after loadAd never hears it.
            listener.onError(this, new AdError("No fill: no ad network is reachable"));
        }
    }

    public void show() {
    }

    public void destroy() {
    }
}
