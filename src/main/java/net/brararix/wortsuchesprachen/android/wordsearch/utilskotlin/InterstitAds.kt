/*
 * Keeps one interstitial ad loaded and shows it on demand. prepareinterstitial must run first: it
 * creates the InterstitialAd, sets its unit ID and a listener that requests a fresh ad each time
 * one is closed, then starts the first load. showInterstitial does nothing before preparation or
 * while no ad has finished loading.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin

import android.content.Context
import android.os.Bundle

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.configs.Config

class InterstitAds(private val _context: Context) {
    private var mInterstitial: InterstitialAd? = null

    fun prepareinterstitial() {
        mInterstitial = InterstitialAd(_context)
        mInterstitial?.run {
            adUnitId = _context.resources.getString(R.string.admob_publisher_interstitial_id)
            adListener = object : AdListener() {
                override fun onAdClosed() {
                    requestNewInterstitial()
                }
            }
        }
        requestNewInterstitial()
    }

    fun showInterstitial() {
        mInterstitial?.run {
            if (isLoaded) {
                show()
            }
        }
    }

    /**
     * Relies on prepareinterstitial having created mInterstitial; the !! throws if it has not.
     */
    private fun requestNewInterstitial() {
        // Same non-personalized request rule as the banner, using the "npa" extra.
        if (!Config.showPersonalizedAds) {
            val extras = Bundle()
            extras.putString("npa", "1")
            val adRequest =
                AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter::class.java, extras).build()
            mInterstitial!!.loadAd(adRequest)
        } else {
            val adRequest = AdRequest.Builder().build()
            mInterstitial!!.loadAd(adRequest)
        }
    }
}
