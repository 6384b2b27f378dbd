// A small stand-in for the Google Mobile Ads SDK's LoadAdError, which cannot be had here.
package com.google.android.gms.ads;

/** An error in loading an ad. */
public class LoadAdError extends AdError {

    public LoadAdError(String message) {
        super(message);
    }
}
