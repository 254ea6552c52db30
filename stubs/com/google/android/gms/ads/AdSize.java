// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): works offline, reaches no server.
package com.google.android.gms.ads;

public enum AdSize {
    BANNER
}
