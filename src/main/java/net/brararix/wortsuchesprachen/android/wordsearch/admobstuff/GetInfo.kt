package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

import android.content.Context
import android.util.Log
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

/**
 * Stateless variant of GetAdInfo that also stores the id in Prefs.adIdValue; the final catch takes
 * any other exception thrown in the block.
 */
object GetInfo {
   fun getAdId(context: Context): String? {

        // A safe way to get the Advertising ID
        var idInfo: AdvertisingIdClient.Info? = null
        var advertisingId: String? = ""
        var prefs: Prefs = Prefs(context)

        // getAdId waits for this block on an IO thread, so it returns the id read here.
        runBlocking(Dispatchers.IO) {
            try {
                idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                advertisingId = idInfo!!.id
                Log.e("Wordsearch",
                    "Your getiad id is $advertisingId"
                )

                prefs.adIdValue = advertisingId



                if (idInfo!!.isLimitAdTrackingEnabled()) {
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

            }catch (e: Exception){
                e.printStackTrace()
            }
        }

        Log.e(
                "Wordsearch",
                "Returning ad id is $advertisingId"
        )
        return advertisingId
    }
}
