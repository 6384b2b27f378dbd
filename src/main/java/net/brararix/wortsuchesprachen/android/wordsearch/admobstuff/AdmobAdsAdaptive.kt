/*
 * Places an adaptive AdMob banner in the given container and loads it unless the stored purchase
 * flag is set. The constructor creates the AdView, adds it to the container, sizes it once and
 * keeps the UMP consent information. prepareAdmobBanner then sets the container's visibility and
 * chooses whether the request carries the npa extras. resume and pause pass lifecycle calls to the
 * AdView only while the banner is visible and not purchased.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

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
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class AdmobAdsAdaptive(
        private val mContext: Context,
        private val ad_view_container: FrameLayout
)
    {

        private var adView : AdView
        private val prefs: Prefs = Prefs(mContext)
        private val consentInformation : ConsentInformation



        /**
         * getAdSize reads the container's own width, which is 0 until the container has been laid
         * out; the screen width is then used instead.
         */
        init {
            adView = AdView(mContext)
            ad_view_container.addView(adView)
            adView.adUnitId = mContext.resources.getString(R.string.banner_ad_unit_id)
            adView.adSize = getAdSize()


            // Get an instance of the SDK's User Messaging Platform (UMP) object.
            consentInformation = UserMessagingPlatform.getConsentInformation(mContext)

        }


        fun prepareAdmobBanner(){
            Log.e("Prepare admob", "called")
            // Hiding the container also makes resume and pause skip the AdView, because both check
            // for VISIBLE.
            if(prefs.isPurchased){
                ad_view_container.visibility = View.GONE
            }
            else{

                ad_view_container.visibility = View.VISIBLE
                val adRequest = AdRequest.Builder()



                // Both region branches build the request the same way, so only the stored ad id
                // decides whether the npa extras are added.
                if(IsUserinEurope()){



                    // Any stored value other than this fixed string, including empty or null,
                    // takes the plain request path.
                    if(prefs.adIdValue != "00000000-0000-0000-0000-000000000000"){
                        Log.e("Wordsearch", "Loading personalized ads")

                        adView.loadAd(adRequest.build())
                    }
                    else{
                        // Request non personalized ads
                        val extras = Bundle()

                        extras.putString("npa", "1")

                        // Load an ad.
                        Log.e("Wordsearch", "Loadind non personalized ads")
                        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        adView.loadAd(adRequest.build())

                    }


                }else{

                    if(prefs.adIdValue != "00000000-0000-0000-0000-000000000000"){
                        Log.e("Wordsearch", "Loading personalized ads")
                        adView.loadAd(adRequest.build())
                    }
                    else{
                        // Request non personalized ads
                        val extras = Bundle()

                        extras.putString("npa", "1")

                        // Load an ad.
                        Log.e("Wordsearch", "Loadind non personalized ads")
                        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
                        adView.loadAd(adRequest.build())

                    }

                }


            }
        }

        // adaptive banner size from the container width, falling back to the screen width
        private fun getAdSize(): AdSize {
            val display = (mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density

            // Example: before layout the width is 0, so on a 1080 px screen at density 2.625 the
            // width becomes 1080 / 2.625 = 411.4, truncated to 411 dp.
            var adWidthPixels = ad_view_container.width.toFloat()
            if (adWidthPixels == 0f) {
                adWidthPixels = outMetrics.widthPixels.toFloat()
            }


            val adWidth = (adWidthPixels / density).toInt()

            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mContext, adWidth)
        }
        


        fun resume(){
            if(ad_view_container.visibility == View.VISIBLE && !prefs.isPurchased) adView.resume()
        }


        fun pause(){
            if(ad_view_container.visibility == View.VISIBLE && !prefs.isPurchased) adView.pause()
        }
    // returns false only when consent is not required
    fun IsUserinEurope():Boolean{
       // UNKNOWN, REQUIRED and OBTAINED all give true, so a status that has not yet been updated
       // counts as a consent region.
       return consentInformation.consentStatus!=ConsentInformation.ConsentStatus.NOT_REQUIRED

    }


}
