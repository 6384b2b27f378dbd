// A small stand-in for the Google Mobile Ads SDK's banner AdView, which cannot be had here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner view that "loads" a blank ad: after loadAd it takes the size of its AdSize. */
public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The blank ad arrives on the main looper, as a served ad would arrive later. */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adSize != null) {
                float density = getResources().getDisplayMetrics().density;
                setMinimumWidth(Math.round(adSize.getWidth() * density));
                setMinimumHeight(Math.round(adSize.getHeight() * density));
                requestLayout();
            }
        });
    }

    /** A blank ad has no refresh to resume or pause. */
    public void resume() {
    }

    public void pause() {
    }
}
