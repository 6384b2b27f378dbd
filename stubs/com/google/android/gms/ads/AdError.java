// A small stand-in for the Google Mobile Ads SDK's AdError, which cannot be had here.
package com.google.android.gms.ads;

/** An error from the ad service, with its message. */
public class AdError {

    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
