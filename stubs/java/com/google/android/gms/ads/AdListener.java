// Stand-in for the Google Mobile Ads SDK (not the real SDK): an ad server that always has an ad.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError adError) {
    }

    public void onAdClicked() {
    }
}
