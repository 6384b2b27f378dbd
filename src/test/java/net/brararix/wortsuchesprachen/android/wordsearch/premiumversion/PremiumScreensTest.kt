/*
 * Opens each purchase screen under Robolectric, where no store is connected, and checks that its
 * buttons reach the billing helper but neither buy, toast nor start anything. It also checks that
 * stored purchase flags make a button show a toast instead, and that the purchase menu sends each
 * button to its screen.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.premiumversion

import android.app.Activity
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumScreensTest {

    private val prefs = Prefs(RuntimeEnvironment.getApplication())

    /**
     * Clicks every button given, then runs the main looper once so the work of all clicks is done
     * before the asserts.
     */
    private fun clickAll(activity: Activity, vararg ids: Int) {
        for (id in ids) activity.findViewById<MaterialButton>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun everyScreenOpensAndItsButtonsBuyNothingWithoutAStore() {
        // A stale flag with no purchase behind it is dropped on the first screen's resume.
        prefs.isPurchased = true
        // Each screen paired with its buy buttons; the multi-plan screen has three.
        val screens = listOf(
            OneTimePurchaseActivity::class.java to intArrayOf(R.id.premiumbutton),
            PremiumActivityActive::class.java to intArrayOf(R.id.premiumbutton),
            SubscriptionActivity::class.java to intArrayOf(R.id.premiumbutton),
            SubscriptionActivityMulti::class.java to
                intArrayOf(R.id.premiumbuttonmonthly, R.id.premiumbuttonthreemonths, R.id.premiumbuttonyearly)
        )
        for ((cls, buttons) in screens) {
            val activity = Robolectric.buildActivity(cls).setup().get()
            // The screen's class name labels the assert on failure; after the first screen the
            // flag must stay false.
            assertFalse(cls.simpleName, prefs.isPurchased)
            // Clearing the log makes the count below cover only this screen's clicks.
            ShadowLog.clear()
            clickAll(activity, *buttons)
            // Each click reached the billing helper, which has no product details from a store.
            assertEquals(buttons.size, ShadowLog.getLogsForTag("Wordsearch").count { it.msg == " Purchasebutton skudetails is empty" })
            assertNull(cls.simpleName, ShadowToast.getLatestToast())
            assertNull(cls.simpleName, shadowOf(activity).nextStartedActivity)
        }
        // None of the three purchase flags may have been set by any screen.
        assertFalse(prefs.isPurchased || prefs.oneTimePurchase || prefs.subscriptionPurchase)
    }

    @Test
    fun aStoredPurchaseShowsTheAlreadyBoughtToast() {
        prefs.subscriptionPurchase = true
        val activity = Robolectric.buildActivity(SubscriptionActivityMulti::class.java).setup().get()
        // isPurchased reads true once a subscription purchase is stored.
        assertTrue(prefs.isPurchased)
        clickAll(activity, R.id.premiumbuttonyearly)
        assertEquals(activity.getString(R.string.premium_already_bought), ShadowToast.getTextOfLatestToast())

        prefs.subscriptionPurchase = false
        prefs.oneTimePurchase = true
        val onetime = Robolectric.buildActivity(OneTimePurchaseActivity::class.java).setup().get()
        // The reset drops the first screen's toast, so the check below sees only the one-time
        // screen's own.
        ShadowToast.reset()
        clickAll(onetime, R.id.premiumbutton)
        assertNotNull(ShadowToast.getLatestToast())
    }

    @Test
    fun purchaseMainRoutesToSubscriptionAndOneTimeScreens() {
        val routes = mapOf(
            R.id.monthlysubscription to SubscriptionActivity::class.java,
            R.id.ontimepurchase to OneTimePurchaseActivity::class.java
        )
        for ((button, target) in routes) {
            // A fresh menu screen for each button, since each click finishes the one it came from.
            val activity = Robolectric.buildActivity(PurchaseMainActivity::class.java).setup().get()
            clickAll(activity, button)
            assertEquals(target.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
