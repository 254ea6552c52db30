// Stand-in for the Audience Network SDK (an ad service, not rebuilt): works offline, reaches no server.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private final String placementId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        // Unlike the real SDK, which fetches ads asynchronously from a server, this stub succeeds
        // at once for any non-empty placement ID and calls the listener synchronously.
        loaded = placementId != null && !placementId.isEmpty();
        if (loaded) adListener.onAdLoaded(this);
        else adListener.onError(this, new AdError());
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) return false;
        loaded = false;
        adListener.onInterstitialDisplayed(this);
        // the user closes the ad later
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onInterstitialDismissed(InterstitialAd.this);
            }
        });
        return true;
    }

    public void destroy() {
        loaded = false;
    }
}
