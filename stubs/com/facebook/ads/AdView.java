// Stand-in for the ad SDK's banner AdView (an ad service, not rebuilt here). There is no ad network
// here, so the banner stays an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    /**
     * Ignores placement id and size; the SDK's AdView uses them to request and size the banner.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
