// A small stand-in for the Google Mobile Ads SDK's FullScreenContentCallback, which cannot be had here.
package com.google.android.gms.ads;

/** Events of a full-screen ad; the app overrides those it needs. */
public abstract class FullScreenContentCallback {

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
