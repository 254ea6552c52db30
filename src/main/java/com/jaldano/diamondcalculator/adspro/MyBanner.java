/*
 * Places one banner ad in a given layout. It tries the network that AdConfig prefers first and, if
 * that load fails, tries the other network once. The fallback flag passed into each load method
 * limits this to a single retry: the first attempt gets true and the retry gets false, so two
 * failures leave the container empty. Each field holds only the live view of its network; the
 * failure handlers clear it, and the lifecycle methods skip a null field.
 */
package com.jaldano.diamondcalculator.adspro;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Banner of the network named first in AdConfig, put into the given container;
 * the other network is tried when it fails to load.
 */
public class MyBanner {
    private final Activity activity;
    private final AdConfig adConfig;
    private final RelativeLayout adContainer;
    private com.facebook.ads.AdView fanBanner;
    private AdView admobBanner;

    public MyBanner(Activity activity, AdConfig adConfig, RelativeLayout adContainer) {
        this.activity = activity;
        this.adConfig = adConfig;
        this.adContainer = adContainer;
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
        fanBanner = new com.facebook.ads.AdView(activity, adConfig.fanID, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        fanBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adContainer.removeView(fanBanner);
                fanBanner.destroy();
                fanBanner = null;
                // Only a first attempt retries. A second failure with fallback false stops here,
                // so two empty IDs cannot bounce between the networks forever.
                if (fallback) loadAdmob(false);
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }
        });
        // The view is added before loading, so a failed load's handler has it to remove and the
        // fallback's view takes its place; a successful load leaves it showing.
        adContainer.addView(fanBanner);
        fanBanner.loadAd();
    }

    private void loadAdmob(final boolean fallback) {
        admobBanner = new AdView(activity);
        admobBanner.setAdSize(AdSize.BANNER);
        admobBanner.setAdUnitId(adConfig.admobID);
        admobBanner.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                adContainer.removeView(admobBanner);
                admobBanner.destroy();
                admobBanner = null;
                if (fallback) loadFan(false);
            }
        });
        adContainer.addView(admobBanner);
        admobBanner.loadAd(new AdRequest.Builder().addTestDevice(adConfig.admobTestDeviceHash).build());
    }

    /**
     * Only the AdMob view receives resume and pause; the FAN banner gets no lifecycle calls here.
     */
    public void onResume() {
        if (admobBanner != null) admobBanner.resume();
    }

    public void onPause() {
        if (admobBanner != null) admobBanner.pause();
    }

    /**
     * Destroys whichever banner view still exists; a view whose load failed was already destroyed
     * and nulled by its own listener.
     */
    public void onDestroy() {
        if (fanBanner != null) fanBanner.destroy();
        if (admobBanner != null) admobBanner.destroy();
    }
}
