/*
 * Callback telling the caller that the interstitial step is over.
 */
package com.braverio.animal.googleAds;

public interface InterstitialLoaded {

    void onInterstitialLoaded();
}
