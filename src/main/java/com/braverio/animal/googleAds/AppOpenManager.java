/*
 * Keeps one app-open ad cached and shows it when the whole app returns to the foreground. The
 * constructor registers for per-activity callbacks, which track the activity to show on, and for
 * process lifecycle events, whose ON_START triggers showAdIfAvailable. A missing or stale ad
 * causes a fetch instead of a show, and dismissal clears the cache and fetches the next ad. The
 * purchase flag is static, so setting it on any instance stops fetching and showing for all
 * instances.
 */
package com.braverio.animal.googleAds;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.braverio.animal.R;
import com.braverio.animal.utils.SkinApplication;

import java.util.Date;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks,
        LifecycleEventObserver {

    private static boolean isPurchased;
    private final SkinApplication application;
    /**
     * Holds the cached ad between load and dismissal; together with loadTime it decides
     * availability.
     */
    private AppOpenAd appOpenAd = null;

    private Activity currentActivity;
    private long loadTime = 0;
    /**
     * Set only once the ad is actually on screen, so a second foreground event during display does
     * not start another show.
     */
    private boolean isShowingAd = false;

    public AppOpenManager(SkinApplication skinApplication) {
        this.application = skinApplication;
        skinApplication.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    public void setPurchased(boolean isPurchased) {
        AppOpenManager.isPurchased = isPurchased;
    }

    public void fetchAd() {
        if (isPurchased)
            return;
        // Returning early avoids replacing a still-fresh cached ad with a second request.
        if (isAdAvailable()) {
            return;
        }

        AppOpenAd.AppOpenAdLoadCallback loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Stored in epoch milliseconds so that wasLoadTimeLessThanNHoursAgo can
                        // measure the ad's age.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }

                };
        AdRequest request = new AdRequest.Builder().build();
        String id = application.getString(R.string.key_ad_mob_app_open);
        AppOpenAd.load(
                application, id, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the reference when any activity is destroyed; until another activity starts or
        // resumes, showAdIfAvailable shows nothing.
        currentActivity = null;
    }

    public void showAdIfAvailable() {
        if (!isShowingAd && isAdAvailable()) {
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // The ad must be cleared before fetchAd, because with the old ad still
                            // present and fresh, fetchAd would return without requesting a new
                            // one.
                            appOpenAd = null;
                            isShowingAd = false;
                            fetchAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            isShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // With no tracked activity the ad stays cached and unshown until the next foreground
            // event.
            if (currentActivity != null)
                appOpenAd.show(currentActivity);
        } else {
            // Covers both a missing or expired ad and an ad already on screen; fetchAd itself
            // returns early when a fresh ad exists.
            fetchAd();
        }
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: an ad loaded at 1,000,000 ms and checked at 15,400,000 ms gives a difference of
        // 14,400,000; with numHours 4 the limit is 4 × 3,600,000 = 14,400,000, and the strict
        // comparison makes that ad expired.
        long dateDifference = (new Date()).getTime() - loadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source,
                               @NonNull Lifecycle.Event event) {
        // ON_START here comes from ProcessLifecycleOwner, so it fires when the app as a whole
        // comes to the foreground, not for each activity.
        if (event == Lifecycle.Event.ON_START) {
            if (isPurchased)
                return;
            showAdIfAvailable();
        }
    }


    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity,
                                            @NonNull Bundle bundle) {
    }
}
