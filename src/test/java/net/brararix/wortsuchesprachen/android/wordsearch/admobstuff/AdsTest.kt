/*
 * Tests how the app shows ads under Robolectric: banners in DifficultyActivity and
 * PurchaseMainActivity, the interstitial step between GameActivity and FinishActivity,
 * interstitial retries while offline, and the advertising-id reads of GetAdInfo and GetInfo.
 * Consent is given by writing IABTCF strings into the default shared preferences with allowAds
 * before an activity is built. Work posted to the main looper runs only when idle() drains it, so
 * the tests call it between steps. The ad-id tests poll the log until the expected line appears,
 * and two of them swap Play services' id lookup for ShadowAdvertisingIdClient.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.difficulty.DifficultyActivity
import net.brararix.wortsuchesprachen.android.wordsearch.finishgame.FinishActivity
import net.brararix.wortsuchesprachen.android.wordsearch.game.GameActivity
import net.brararix.wortsuchesprachen.android.wordsearch.premiumversion.PurchaseMainActivity
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog

/** Play services' answer to an advertising id request, with the id a test sets. */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    /**
     * The id sits in the companion so the static shadow method can read it; both tests configured
     * with this shadow assign it before calling the code under test.
     */
    companion object {
        var id: String? = null

        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info(id, false)
    }
}

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Activities built after a write through this Prefs see the new value, which
     * bannerContainerHiddenWhenPurchased relies on.
     */
    private val prefs = Prefs(context)

    /**
     * Stores ten granted purposes and 755 vendor ones, so position 755 of the vendor string is
     * granted; commit() returns only after the write.
     */
    private fun allowAds() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "1".repeat(755))
            .commit()
    }

    /**
     * Runs every task queued on the main looper so far; posted callbacks and ad callbacks wait
     * until this is called.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Counts the exact failure message under tag "wordsearch"; the offline test reads it as the
     * number of load attempts.
     */
    private fun failedInterstitialLoads() =
        ShadowLog.getLogsForTag("wordsearch").count { it.msg == "Interstitial failed to load" }

    /** Waits for the ad id read, which runs on an IO coroutine and ends on the main thread with a log line. */
    private fun awaitLog(msg: String) {
        // The loop stops when the message appears or ten seconds have passed.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("Wordsearch").none { it.msg == msg } && System.currentTimeMillis() < end) {
            // Sleeping lets the background read go on in its own thread; idle() then runs what it
            // posted back to the main looper.
            Thread.sleep(20)
            idle()
        }
        // Fails the test if the deadline passed without the message.
        assertTrue(ShadowLog.getLogsForTag("Wordsearch").any { it.msg == msg })
    }

    /**
     * A container counts as showing a banner only when it is visible and holds exactly one child,
     * an AdView; an empty or hidden container fails.
     */
    private fun bannerShown(container: FrameLayout) =
        container.visibility == View.VISIBLE && container.childCount == 1 && container.getChildAt(0) is AdView

    @Test
    fun bannerNeedsConsent() {
        // Built before allowAds, with no TCF strings stored, so the container gets no child.
        val refused = Robolectric.buildActivity(DifficultyActivity::class.java).setup().get()
        assertEquals(0, refused.findViewById<FrameLayout>(R.id.ad_view_container).childCount)
        allowAds()
        val allowed = Robolectric.buildActivity(DifficultyActivity::class.java).setup().get()
        assertTrue(bannerShown(allowed.findViewById(R.id.ad_view_container)))
    }

    @Test
    fun bannerContainerHiddenWhenPurchased() {
        val unpaid = Robolectric.buildActivity(PurchaseMainActivity::class.java).setup().get()
        assertTrue(bannerShown(unpaid.findViewById(R.id.ad_view_container)))
        // The flag is read while an activity is built, so a second activity is built after setting
        // it.
        prefs.isPurchased = true
        val paid = Robolectric.buildActivity(PurchaseMainActivity::class.java).setup().get()
        assertEquals(View.GONE, paid.findViewById<View>(R.id.ad_view_container).visibility)
    }

    @Test
    fun finishedGameShowsTheInterstitialThenFinishActivity() {
        allowAds()
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        idle() // the interstitial loads
        // Reflection gives access to the private mInterstitialAd field, so the loaded ad can be
        // put back after it has been shown.
        val interstitial = GameActivity::class.java.getDeclaredField("mInterstitialAd").apply { isAccessible = true }
        val ad = interstitial.get(game)
        game.startfinish()
        assertNull(shadowOf(game).peekNextStartedActivity()) // waits for the ad
        idle() // shown, then dismissed
        assertEquals(FinishActivity::class.java.name, shadowOf(game).nextStartedActivityForResult.intent.component!!.className)
        // An ad shows only once: when it fails to show, FinishActivity opens all the same.
        interstitial.set(game, ad)
        game.startfinish()
        idle()
        assertEquals(FinishActivity::class.java.name, shadowOf(game).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun offlineInterstitialRetriesOneAtATimeAndStopsWithTheGame() {
        allowAds()
        // A null active network makes the device look offline, so interstitial loads fail.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val controller = Robolectric.buildActivity(GameActivity::class.java).setup()
        // Setup has already made one load; these two calls bring the attempts to three, as
        // asserted below.
        controller.get().prepareInterstit()
        controller.get().prepareInterstit()
        idle()
        assertEquals(3, failedInterstitialLoads())
        Thread.sleep(5_500) // one retry for all three
        idle()
        assertEquals(4, failedInterstitialLoads())
        // Destroying the activity has to cancel the pending retry; the count below stays at 4.
        controller.pause().stop().destroy()
        Thread.sleep(5_500) // none once the game is gone
        idle()
        assertEquals(4, failedInterstitialLoads())
    }

    @Test
    fun adIdFailureIsLoggedAndTheAppGoesOn() {
        prefs.adIdValue = "kept"
        // getAdId answers at once with the stored value, before the background read ends.
        assertEquals("kept", GetAdInfo(context).getAdId())
        awaitLog("Idinfo is null ")
        // The failed read leaves the stored id as it was.
        assertEquals("kept", prefs.adIdValue)
    }

    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun adIdWithoutAnIdEndsOnTheMainThread() {
        // The shadow answers with an Info whose id is null.
        ShadowAdvertisingIdClient.id = null
        GetAdInfo(context).getAdId()
        awaitLog("Your ad id idinfo is null")
    }

    @Test
    @Config(shadows = [ShadowAdvertisingIdClient::class])
    fun getInfoReturnsTheIdItReads() {
        ShadowAdvertisingIdClient.id = "38400000-8cf0-11bd-b23e-10b96e40000d"
        // GetInfo.getAdId returns the id it read and also writes it to prefs.adIdValue.
        assertEquals(ShadowAdvertisingIdClient.id, GetInfo.getAdId(context))
        assertEquals(ShadowAdvertisingIdClient.id, prefs.adIdValue)
    }
}
