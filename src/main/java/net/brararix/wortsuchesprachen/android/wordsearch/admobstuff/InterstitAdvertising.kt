/*
 * Keeps at most one loaded AdMob interstitial for an activity and shows it on request, skipping
 * all loading and showing while the stored purchase flag is set. Construction reads the UMP
 * consent information and starts the first load. A successful load stores the ad and attaches a
 * full-screen callback. Showing the ad clears the reference, and dismissing it starts the next
 * load, so ads cycle through load, show, dismiss and load again. Only the stored ad id decides
 * whether a request carries the npa extras.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class InterstitAdvertising(
    private val mActivity: Activity,
    mContext: Context) {

    /**
     * This is null until a load succeeds, and again once an ad is shown or a load fails.
     * showInterstitial does nothing while it is null.
     */
    private var mInterstitialAd: InterstitialAd? = null
    private val prefs: Prefs = Prefs(mActivity)
    private val consentInformation: ConsentInformation


    init {
            // Get an instance of the SDK's User Messaging Platform (UMP) object.
            consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
            // This call must come after the consentInformation assignment, because the request
            // reads that value through IsUserinEurope. prefs is already set, since property
            // initializers run before this block in declaration order.
            requestNewInterstitial()


    }



    fun loadCallback(){
        if(!prefs.isPurchased) {

            if (mInterstitialAd != null) {
                mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() { // Called when fullscreen content is dismissed.
                        Log.e("Wordsearch", "Ad dismissed closed?")

                        requestNewInterstitial()

                    }

                    // A failed show neither clears the stored ad nor requests a new one, so a
                    // later showInterstitial tries the same ad again.
                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // Called when fullscreen content failed to show.
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e("Wordsearch", "Ad failed to show.")
                    }

                    override fun onAdShowedFullScreenContent() { // Called when fullscreen content is shown.
                        Log.e("Wordsearch", "Ad showed fullscreen content.")
                        // The reference is cleared as soon as the ad appears, so the same ad
                        // cannot be shown twice. A replacement is loaded only after the dismissal
                        // callback runs.
                        mInterstitialAd = null
                    }
                })
            }
        }


    }

    fun showInterstitial(){

            if(!prefs.isPurchased){

                if (mInterstitialAd != null) {
                        mInterstitialAd?.show(mActivity)

                 }
            }

    }

        private fun requestNewInterstitial() {
            if (!prefs.isPurchased) {
                val adRequest = AdRequest.Builder()

                if(IsUserinEurope()){
                    // In both region branches the npa extras are added only when the stored id
                    // equals this fixed string. Every other value, including null or empty, sends
                    // a plain request.
                    if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                        // Request non personalized ads
                        val extras = Bundle()

                        extras.putString("npa", "1")

                        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

                    }
                }
                else{
                    if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                        // Request non personalized ads
                        val extras = Bundle()

                        extras.putString("npa", "1")

                        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                    }

                }

                InterstitialAd.load(
                    mActivity,
                    mActivity.resources.getString(R.string.interstitial_ad_unit_id),
                    adRequest.build(),
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) { // The mInterstitialAd reference will be null until
                            // an ad is loaded.
                           mInterstitialAd  = interstitialAd
                            // Attaching the callback here links each newly loaded ad to the reload
                            // on dismissal and the clearing on show.
                            loadCallback()
                            Log.e("Wordsearch", "onAdLoaded")
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) { // Handle the error
                            Log.e("Wordsearch", loadAdError.message)
                            // Nothing here retries. The only other caller of
                            // requestNewInterstitial is the dismissal callback, so after a failed
                            // load this object requests no further ads.
                            mInterstitialAd = null
                        }
                    }
                )

            }
        }

    // returns false only when consent is not required
    fun IsUserinEurope():Boolean{
        return consentInformation.consentStatus!=ConsentInformation.ConsentStatus.NOT_REQUIRED

    }



}
