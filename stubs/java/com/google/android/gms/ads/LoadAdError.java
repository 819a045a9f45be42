// Stand-in for the Google Mobile Ads SDK (not the real SDK): an ad server that always has an ad.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
