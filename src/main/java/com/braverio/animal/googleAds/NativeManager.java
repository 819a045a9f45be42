/*
 * Requests a batch of five native ads and hands them to the caller as one list. The list is
 * delivered once all five arrive, or as soon as a load failure is reported with whatever had
 * arrived by then. The count and list live in fields, so only the most recent start call is
 * active.
 */
package com.braverio.animal.googleAds;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.braverio.animal.R;

import java.util.ArrayList;
import java.util.List;

public class NativeManager {
    private static final int NUMBER_OF_ADS = 5;
    private final Context context;

    private ArrayList<NativeAd> adsList;

    /**
     * Tracks how many ads have arrived for the current batch and is compared against NUMBER_OF_ADS
     * to decide when the batch is complete.
     */
    private int count = 0;

    public NativeManager(Context context) {
        this.context = context;
    }

    /**
     * Each call resets the counter and list, and ads or failures still arriving for an earlier call
     * are dropped, so earlier results are not mixed in; the listener receives this list itself,
     * not a copy.
     */
    public void start(OnResponseListener listener) {
        count = 0;
        adsList = new ArrayList<>();
        // Captured locally so that the callbacks can tell whether a newer start call has replaced
        // the field since this request.
        ArrayList<NativeAd> requested = adsList;
        AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.key_ad_mob_native));
        builder.forNativeAd(nativeAd -> {
            if (adsList != requested) {
                return;
            }
            adsList.add(nativeAd);
            count++;
            // With NUMBER_OF_ADS at 5, the fifth ad triggers the callback, while ads one to four
            // only accumulate.
            if (count >= NUMBER_OF_ADS) {
                listener.onResponse(adsList);
            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                if (adsList != requested) {
                    return;
                }
                // The list passed here may hold fewer than five ads, or none if the first request
                // fails.
                listener.onResponse(adsList);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }
        })
                .withNativeAdOptions(new NativeAdOptions.Builder()
                        .setReturnUrlsForImageAssets(true)
                        .setMediaAspectRatio(4)
                        .build())
                .build();

        // Asks for all five ads in one loadAds call; each ad arrives separately through the
        // forNativeAd handler.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);

    }


    public interface OnResponseListener {
        void onResponse(List<NativeAd> ads);
    }

}
