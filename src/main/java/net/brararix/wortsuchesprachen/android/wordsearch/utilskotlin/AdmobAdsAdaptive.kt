/*
 * Places one AdMob banner inside the given FrameLayout and drives its loading and lifecycle
 * according to the purchase flag in Prefs. Construction adds the AdView to the container and fixes
 * its unit ID and an anchored adaptive size. prepareAdmobBanner then hides the container for
 * purchasers, or shows it and loads an ad, asking for non-personalized ads when Config disables
 * personalized ones. resume and pause forward to the AdView only while the container is visible
 * and no purchase is recorded.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.configs.Config

class AdmobAdsAdaptive(
    private val mContext: Context,
    private val ad_view_container: FrameLayout
)
{
    private val prefs = Prefs(mContext)
    private var adView = AdView(mContext)

    /**
     * The size is computed once, here; a container that has not been laid out yet reports width 0,
     * so getAdSize falls back to the screen width.
     */
    init {
        ad_view_container.addView(adView)
        adView.adUnitId = mContext.resources.getString(R.string.admob_publisher_id)
        adView.adSize = getAdSize()
    }

    fun prepareAdmobBanner() {
        Log.e("Prepare admob", "called")
        if (prefs.isPurchased) {
            ad_view_container.visibility = View.GONE
        } else {
            ad_view_container.visibility = View.VISIBLE
            // The "npa" extra set to "1", passed through the AdMob adapter, asks for
            // non-personalized ads.
            if (!Config.showPersonalizedAds) {
                val extras = Bundle()
                extras.putString("npa", "1")
                val adRequest =
                    AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        .build()
                adView.loadAd(adRequest)
            } else {
                val adRequest = AdRequest.Builder().build()
                adView.loadAd(adRequest)
            }
        }
    }

    private fun getAdSize(): AdSize {
        // Use the container width as the ad width, or the screen width if the container has no width yet.
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density
        val initialWidth = ad_view_container.width.toFloat()
        val adWidthPixels = if (initialWidth == 0f) outMetrics.widthPixels.toFloat() else initialWidth
        // Pixels are converted to dp and truncated, e.g. 1080 px at density 2.75 gives 392.
        val adWidth = (adWidthPixels / density).toInt()


        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
    }

    fun resume() {
        // Both checks must pass, so a hidden container or a recorded purchase skips the call.
        if (ad_view_container.visibility == View.VISIBLE && !prefs.isPurchased) {
            adView.resume()
        }
    }

    fun pause() {
        if (ad_view_container.visibility == View.VISIBLE && !prefs.isPurchased) {
            adView.pause()
        }
    }

}
