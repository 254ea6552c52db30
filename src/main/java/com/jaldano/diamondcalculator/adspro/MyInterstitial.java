/*
 * Loads one full-screen ad ahead of time, from the preferred network with a single retry on the
 * other, and shows it later between two steps of the app. showAd stores the caller's callback,
 * then either shows whichever ad reports loaded or runs the callback at once. When a shown ad is
 * closed, the close event runs the callback through doNext. Because doNext clears the callback
 * before calling it, each showAd runs its callback at most once.
 */
package com.jaldano.diamondcalculator.adspro;

import android.app.Activity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial of the network named first in AdConfig, the other network tried when it
 * fails to load; showAd runs the callback once the ad is closed, or at once when none is loaded.
 */
public class MyInterstitial {
    private final Activity activity;
    private final AdConfig adConfig;
    private com.facebook.ads.InterstitialAd fanInterstitial;
    private InterstitialAd admobInterstitial;
    private AdCallback adCallback;

    public MyInterstitial(Activity activity, AdConfig adConfig) {
        this.activity = activity;
        this.adConfig = adConfig;
    }

    public void loadAd() {
        if (adConfig.showAdmobFirst) {
            loadAdmob(true);
        } else {
            loadFan(true);
        }
    }

    private void loadFan(final boolean fallback) {
        AdSettings.addTestDevice(adConfig.fanTestDeviceHash);
        fanInterstitial = new com.facebook.ads.InterstitialAd(activity, adConfig.fanID);
        fanInterstitial.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                doNext();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                fanInterstitial.destroy();
                fanInterstitial = null;
                // Only the first attempt falls back to AdMob; a failed retry leaves both fields
                // null, so showAd will call straight through.
                if (fallback) loadAdmob(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        fanInterstitial.loadAd();
    }

    private void loadAdmob(final boolean fallback) {
        admobInterstitial = new InterstitialAd(activity);
        admobInterstitial.setAdUnitId(adConfig.admobID);
        admobInterstitial.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                admobInterstitial = null;
                if (fallback) loadFan(false);
            }

            @Override
            public void onAdClosed() {
                doNext();
            }
        });
        admobInterstitial.loadAd(new AdRequest.Builder().addTestDevice(adConfig.admobTestDeviceHash).build());
    }

    public void showAd(AdCallback adCallback) {
        // The callback is stored before showing, because the close event arrives later through
        // doNext and needs it then.
        this.adCallback = adCallback;
        // FAN is checked first whatever the preferred order. After one load chain at most one
        // field is non-null, because the failed network's field is set to null.
        if (fanInterstitial != null && fanInterstitial.isAdLoaded()) {
            fanInterstitial.show();
        } else if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.show();
        } else {
            doNext();
        }
    }

    /**
     * Takes and clears the callback before running it. A callback that calls showAd again
     * therefore stores its new callback rather than having it wiped afterwards, and any later
     * close event finds nothing to run.
     */
    private void doNext() {
        if (adCallback != null) {
            AdCallback next = adCallback;
            adCallback = null;
            next.doNext();
        }
    }

    /**
     * After this, showAd finds no ad and runs its callback straight away.
     */
    public void onDestroy() {
        if (fanInterstitial != null) {
            fanInterstitial.destroy();
            fanInterstitial = null;
        }
        admobInterstitial = null;
    }
}
