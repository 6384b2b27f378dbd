package net.brararix.wortsuchesprachen.android.wordsearch.constentstuff

import android.app.Activity
import androidx.preference.PreferenceManager
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The consent stand-in keeps the status UNKNOWN, so both classes count the user as in Europe and
 * decide from the IABTCF strings alone.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentRulesTest {

    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    private val vendor755 = "0".repeat(754) + "1"
    private val allVendorsBut755 = "1".repeat(754) + "0" + "1".repeat(20)

    /** Stores the strings, then checks AdsAreServing, canShowAds and canShowPersonalizedAds of both classes. */
    private fun check(
        purpose: String?, vendor: String?, purposeLI: String?, vendorLI: String?,
        serving: Boolean, basic: Boolean, personal: Boolean
    ) {
        val editor = PreferenceManager.getDefaultSharedPreferences(activity).edit().clear()
        purpose?.let { editor.putString("IABTCF_PurposeConsents", it) }
        vendor?.let { editor.putString("IABTCF_VendorConsents", it) }
        purposeLI?.let { editor.putString("IABTCF_PurposeLegitimateInterests", it) }
        vendorLI?.let { editor.putString("IABTCF_VendorLegitimateInterests", it) }
        editor.commit()
        val functions = ConsentFunctionsKotlin(activity)
        val check = CheckConsent(activity, activity)
        val case = "$purpose/${vendor?.length}/$purposeLI/${vendorLI?.length}"
        assertTrue(functions.IsUserinEurope() && check.IsUserinEurope())
        assertEquals(case, serving, functions.AdsAreServing())
        assertEquals(case, serving, check.AdsAreServing())
        assertEquals(case, basic, functions.canShowAds(activity))
        assertEquals(case, basic, check.canShowAds(activity))
        assertEquals(case, personal, functions.canShowPersonalizedAds(activity))
        assertEquals(case, personal, check.canShowPersonalizedAds(activity))
    }

    @Test
    fun nothingStoredServesNoAds() = check(null, null, null, null, false, false, false)

    @Test
    fun acceptedPurposeStringsWithVendorConsentServe() {
        check("1111111111", vendor755, "", "", true, true, true)
        check("1111111011", vendor755, "", "", true, true, true)
        check("1111001011", vendor755, "", "", true, true, true)
    }

    @Test
    fun purposeStringOutsideTheListServesNoneThoughThePurposeRulesPass() =
        check("1111111110", vendor755, "0100111011", vendor755, false, true, true)

    @Test
    fun legitimateInterestRoute() {
        // Purposes 3 and 4 refused: no personalized ads, but the LI pattern lets ads serve.
        check("1100001011", vendor755, "0100111011", "", true, true, false)
        // An LI pattern off the list does not.
        check("1100001011", vendor755, "0100111010", "", false, true, false)
        // Purposes 2, 7, 9, 10 by legitimate interest only: needs the vendor's LI bit as well.
        check("1000000000", vendor755, "0100001011", vendor755, false, true, false)
        check("1000000000", vendor755, "0100001011", "", false, false, false)
    }

    @Test
    fun vendor755BitDecides() {
        check("1111111111", allVendorsBut755, "", allVendorsBut755, false, false, false)
        check("1111111111", allVendorsBut755, "0100111111", "", true, false, false)
    }

    @Test
    fun shortStringsCountAsRefused() {
        // A vendor string that ends before position 755.
        check("1111111111", "1".repeat(700), "", "", false, false, false)
        // "1" is on the list, but purposes past its end are unset.
        check("1", vendor755, "", "", false, false, false)
        check("11", vendor755, "0100001111", "", true, false, false)
    }

    @Test
    fun elevenGrantedPurposesAreStoredAsABitMask() {
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
            .putString("IABTCF_PurposeConsents", "11111111111").commit()
        CheckConsent(activity, activity)
        assertEquals(2047, Prefs(activity).purposeConsent)
    }
}
