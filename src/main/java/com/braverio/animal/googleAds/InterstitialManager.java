/*
 * Loads one interstitial ad ahead of time and shows it at most once per minute, with the last show
 * time kept in PreferenceManager. start must run before show for an ad to be available; show
 * either displays the ad or calls the listener at once. Each path through show ends in
 * onInterstitialLoaded, either immediately or after the ad closes or fails to show, so callers can
 * resume their flow there.
 */
package com.braverio.animal.googleAds;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.braverio.animal.R;
import com.braverio.animal.preference.PreferenceManager;

public class InterstitialManager {

    private final Activity context;
    private final String TAG = "Activity";
    private InterstitialLoaded loadedListener;

    /**
     * Null until a load succeeds, and reset to null after the ad is dismissed, fails to show, or
     * fails to load.
     */
    public InterstitialAd mInterstitialAd;

    public InterstitialManager(Activity context, InterstitialLoaded loadedListener) {
        this.context = context;
        this.loadedListener = loadedListener;
    }

    public void start() {
        AdRequest adRequest = new AdRequest.Builder().build();
        String id = context.getString(R.string.key_ad_mob_interstitial);
        InterstitialAd.load(context, id, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
                mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        mInterstitialAd = null;
                        loadedListener.onInterstitialLoaded();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError adError) {
                        mInterstitialAd = null;
                        loadedListener.onInterstitialLoaded();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                Log.i(TAG, loadAdError.getMessage());
                // A failed load only logs; the listener is reached later through show, which then
                // sees the null ad.
                mInterstitialAd = null;
            }
        });
    }

    public void show(PreferenceManager preferenceManager) {
        if (mInterstitialAd != null) {
            long milli = preferenceManager.getTime();
            long currentMilli = System.currentTimeMillis();
            // Example: a stored time of 100,000 ms and a current time of 140,000 ms give 40,000,
            // which is below 60,000, so the ad is skipped and the listener is called at once.
            if (currentMilli - milli > (1000 * 60)) {
                // Stored before showing so that the next minute is counted from this display.
                preferenceManager.setTime(currentMilli);
                mInterstitialAd.show(context);
            } else {
                loadedListener.onInterstitialLoaded();
            }
        } else {
            loadedListener.onInterstitialLoaded();
        }
    }
}
