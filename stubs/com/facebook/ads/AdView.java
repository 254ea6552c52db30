// Stand-in for the Audience Network SDK (an ad service, not rebuilt): works offline, reaches no server.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Reports within loadAd, whereas the real SDK reports asynchronously after a network
        // request.
        if (placementId != null && !placementId.isEmpty()) adListener.onAdLoaded(this);
        else adListener.onError(this, new AdError());
    }

    public void destroy() {
        adListener = null;
    }
}
