package net.brararix.wortsuchesprachen.android.wordsearch.admobstuff

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.preference.PreferenceManager
import org.robolectric.RuntimeEnvironment
import com.google.android.gms.ads.AdView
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
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val context = RuntimeEnvironment.getApplication()
    private val prefs = Prefs(context)

    private fun allowAds() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("IABTCF_PurposeConsents", "1111111111")
            .putString("IABTCF_VendorConsents", "1".repeat(755))
            .commit()
    }

    private fun bannerShown(container: FrameLayout) =
        container.visibility == View.VISIBLE && container.childCount == 1 && container.getChildAt(0) is AdView

    @Test
    fun bannerNeedsConsent() {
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
        prefs.isPurchased = true
        val paid = Robolectric.buildActivity(PurchaseMainActivity::class.java).setup().get()
        assertEquals(View.GONE, paid.findViewById<View>(R.id.ad_view_container).visibility)
    }

    @Test
    fun finishedGameShowsTheInterstitialThenFinishActivity() {
        allowAds()
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle() // the interstitial loads
        game.startfinish()
        assertNull(shadowOf(game).peekNextStartedActivity()) // waits for the ad
        shadowOf(Looper.getMainLooper()).idle() // shown, then dismissed
        assertEquals(FinishActivity::class.java.name, shadowOf(game).nextStartedActivityForResult.intent.component!!.className)
    }

    @Test
    fun adIdFailureIsLoggedAndTheAppGoesOn() {
        prefs.adIdValue = "kept"
        assertEquals("kept", GetAdInfo(context).getAdId())
        // The read runs on an IO coroutine and ends on the main thread with this log line.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowLog.getLogsForTag("Wordsearch").none { it.msg == "Idinfo is null " } &&
            System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(ShadowLog.getLogsForTag("Wordsearch").any { it.msg == "Idinfo is null " })
        assertEquals("kept", prefs.adIdValue)
    }
}
