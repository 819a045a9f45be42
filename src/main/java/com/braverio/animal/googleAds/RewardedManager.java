/*
 * Loads a rewarded video and shows it on the given activity as soon as it loads, unless
 * setClosed(true) was called first. The caller's listener fires only when the ad is dismissed
 * after the user has earned the reward. Skipping the video, a show failure or a load failure never
 * calls it. isConsumed carries the earned-reward state from the show listener to the dismissal
 * callback.
 */
package com.braverio.animal.googleAds;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.braverio.animal.R;

public class RewardedManager {

    private final Activity context;
    private RewardedAd myRewardedAd;
    /**
     * Reset at each start so that a reward from an earlier ad does not count for a new one.
     */
    private boolean isConsumed = false;
    /**
     * Checked when the load completes, which may be long after start; once it is true, loaded ads
     * are fetched but not shown.
     */
    private boolean isClosed;

    public RewardedManager(Activity context) {
        this.context = context;
        isClosed = false;
    }


    public void setClosed(boolean isClosed) {
        this.isClosed = isClosed;
    }

    public void start(OnResponseListener listener) {
        isConsumed = false;
        AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(context, context.getString(R.string.key_ad_mob_rewarded_video), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                myRewardedAd = rewardedAd;
                rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                        myRewardedAd = null;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent() {
                        myRewardedAd = null;
                        // Only an earned reward leads to onSuccess; closing the video before
                        // earning the reward reaches this point with isConsumed false.
                        if (isConsumed)
                            listener.onSuccess();
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                    }
                });
                if (!isClosed) {
                    myRewardedAd.show(context, new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            if (myRewardedAd != null)
                                isConsumed = true;
                        }
                    });
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                myRewardedAd = null;
            }
        });
    }

    public interface OnResponseListener {
        void onSuccess();
    }
}
