/*
 * Thin helpers that start an interstitial load and toggle a banner, building a fresh ad request
 * each time the banner is shown.
 */
package com.braverio.animal.googleAds;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdsUtils {

    private Context context;

    public AdsUtils(Context context) {
        this.context = context;
    }


    public void startInterstitial(InterstitialManager interstitialManager) {
        interstitialManager.start();
    }

    public void showBanner(AdView bannerView, boolean show) {
        if (show) {
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
            bannerView.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the banner from layout, so a hidden banner takes no space and no
            // request is made.
            bannerView.setVisibility(View.GONE);
        }
    }


}
