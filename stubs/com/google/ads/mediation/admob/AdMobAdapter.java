// A small stand-in for the Google Mobile Ads SDK's AdMobAdapter, which cannot be had here.
package com.google.ads.mediation.admob;

/** Only named, as the key of the network extras in an AdRequest. */
public final class AdMobAdapter {

    private AdMobAdapter() {
    }
}
