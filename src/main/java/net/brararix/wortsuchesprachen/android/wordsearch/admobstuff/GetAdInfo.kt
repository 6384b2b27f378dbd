/*
 * Looks up the device advertising id from Google Play services on an IO coroutine and stores it in
 * Prefs.adIdValue. The banner and interstitial classes compare that value with a fixed all-zero id
 * to decide on non-personalized requests. getAdId starts the lookup and returns without waiting
 * for it. The coroutine then logs the outcome on the main thread.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class GetAdInfo(context: Context) {
    val mContext: Context = context
    private val prefs: Prefs = Prefs(mContext)


    // connection to get adId delegated to IO thread

    fun getAdId(): String? {

        // A safe way to get the Advertising ID
        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId: String? = ""

        // A new scope is created for each call and not kept, so the lookup cannot be cancelled
        // from here and can still be running after getAdId returns.
        CoroutineScope(Dispatchers.IO).launch {

            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(mContext)
                advertisingId = idInfo!!.id
                Log.e("Wordsearch",
                    "Your getiad id is $advertisingId"
                )
                // The preference is written only after getAdvertisingIdInfo returns. On any caught
                // failure, the value stored before stays in place.
                prefs.adIdValue = advertisingId
                
                if (idInfo!!.isLimitAdTrackingEnabled) {
                    Log.e("Wordsearch",
                        "Limit Ad Tracking is enabled"
                    )
                   
                } else {
                    Log.e("Wordsearch",
                        "Limit Ad Tracking is not enabled"
                    )

                }
            } catch (e: IOException) {
                // Unrecoverable error connecting to Google Play services (e.g.,
                // the old version of the service doesn't support getting AdvertisingId).
                e.printStackTrace()


            } catch (e: GooglePlayServicesNotAvailableException) {
                // Google Play services is not available entirely.
                e.printStackTrace()

            } catch (e: GooglePlayServicesRepairableException) {
                // Encountered a recoverable error connecting to Google Play services.
                e.printStackTrace()

            }


            // This block runs even when the lookup failed, so idInfo can still be null here. The
            // !! below then throws, and the surrounding catch only prints the trace.
            withContext(Dispatchers.Main) { // switch the dispatcher to the main thread


                Log.e(
                    "Wordsearch",
                    "Your obtained adxxx id is $advertisingId"
                )

                try{

                    if (idInfo != null) {
                        Log.e(
                            "Wordsearch",
                            "Your ad id idinfo is $advertisingId"
                        )
                       
                    } else {
                        Log.e("Wordsearch",
                            "Idinfo is null "
                        )
                        

                    }
                    if (idInfo!!.isLimitAdTrackingEnabled) {
                        Log.e("Wordsearch",
                            "Limit Ad Tracking is enabled"
                        )
                        

                    } else {
                        Log.e("Wordsearch",
                            "Limit Ad Tracking is not enabled"
                        )
                        

                    }

                }catch (e: Exception){
                    e.printStackTrace()
                }




            }
        }

        Log.e(
            "Wordsearch",
            "Returning ad id is now ${prefs.adIdValue}"
        )
        // Unless the launched block has already finished, advertisingId is still the empty string
        // here. The result is then whatever Prefs held before this call. null is returned only
        // when the block has already stored a null id.
        return if (advertisingId == null) null else prefs.adIdValue
    }


}
