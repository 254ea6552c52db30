// Stand-in for the Audience Network SDK (an ad service, not rebuilt): works offline, reaches no server.
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);
}
