/*
 * Decides whether ads may be shown, using the UMP consent status and the IABTCF_ strings kept in
 * the default SharedPreferences. A NOT_REQUIRED status always answers yes. Otherwise AdsAreServing
 * matches the stored purpose-consent string against fixed values, then asks
 * canShowPersonalizedAds. That method, like canShowAds, reads the purpose and vendor strings and
 * runs them through hasConsentFor and hasConsentOrLegitimateInterestFor. Both helpers look up
 * single characters by 1-based position through hasAttribute.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.constentstuff

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.UserMessagingPlatform

class ConsentFunctionsKotlin(private val mContext: Context) {
    private val CONSENTSTUFF = "Consentinfos"
    private val consentInformation: ConsentInformation
    var editor: SharedPreferences.Editor
    private val preferences: SharedPreferences
    private var consentForm: ConsentForm? = null
    private var vendorconsent: String? = null
    private var LegitimateInterests: String? = null
    private var consinfosaved: String? = null

    /**
     * Every later read in AdsAreServing goes through this default SharedPreferences instance.
     * canShowAds and canShowPersonalizedAds open the same default file again, through the
     * application context of the Context passed to them.
     */
    init {
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext)
        editor = preferences.edit()
        consentInformation = UserMessagingPlatform.getConsentInformation(mContext)
    }

    /**
     * Returns true for every status other than NOT_REQUIRED, so REQUIRED, OBTAINED and UNKNOWN all
     * count as true.
     */
    fun IsUserinEurope(): Boolean {
        return if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) false else true
    }

    fun AdsAreServing(): Boolean {
        if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        }
        // The three values are kept in fields and overwritten on each call. A missing
        // IABTCF_PurposeConsents defaults to "0", which matches no case below, so the method then
        // returns false.
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        vendorconsent!!.contains("1")
        // The purpose-consent string must equal one listed value exactly; any other length or
        // pattern falls to else and gives false. For "11", canShowPersonalizedAds fails because
        // position 3 lies past the end, so the result rests on the legitimate-interest match:
        // "0100001011" gives true, any unlisted value gives false.
        when (consinfosaved) {
            "1", "11", "1011", "1111111011", "1100001011", "1111111111", "1111001011", "1111001001", "1000001011" -> {
                var googleallowen = false
                var personal = false
                if (LegitimateInterests == "0100111011" || LegitimateInterests == "0100001011" || LegitimateInterests == "0100111111" || LegitimateInterests == "0100001111") {
                    googleallowen = true
                }
                if (canShowPersonalizedAds(mContext)) {
                    personal = true
                }
                return if (personal) {
                    true
                } else googleallowen
            }
            else -> return false
        }
    }

    /**
     * Needs consent for purpose 1 plus vendor consent, and for purposes 2, 7, 9 and 10 one of the
     * two routes that hasConsentOrLegitimateInterestFor accepts. Both vendor flags come from
     * position 755, so a vendor string shorter than 755 characters makes that flag false.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Vendor consent and legitimate interest for vendor 755
        val criteoVendorConsent = hasAttribute(vendorConsent, 755)
        val criteoVendorLI = hasAttribute(vendorLI, 755)


// Hard-coded lists for purpose ids
// Consent needed for 1, consent or legitimate interest for 2, 7, 9 and 10
        val googleIds: MutableList<Int> = ArrayList()
        googleIds.add(1)
        val googleOptionalIds: MutableList<Int> = ArrayList()
        googleOptionalIds.add(2)
        googleOptionalIds.add(7)
        googleOptionalIds.add(9)
        googleOptionalIds.add(10)
        return hasConsentFor(googleIds, purposeConsent, criteoVendorConsent)
                && hasConsentOrLegitimateInterestFor(googleOptionalIds, purposeConsent, purposeLI, criteoVendorConsent, criteoVendorLI)
    }
    /**
     * Works like canShowAds, except that purposes 3 and 4 also need consent. For example, purpose
     * consents "1011111111" satisfy 1, 3 and 4. Purpose 2 is '0' there, so it passes only if
     * position 2 of the purpose-LI string is '1' and vendor LI at 755 is set.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        val purposeConsent = prefs.getString("IABTCF_PurposeConsents", "")!!
        val vendorConsent = prefs.getString("IABTCF_VendorConsents", "")!!
        val vendorLI = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        val purposeLI = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        // Vendor consent and legitimate interest for vendor 755
        val criteoVendorConsent = hasAttribute(vendorConsent, 755)
        val criteoVendorLI = hasAttribute(vendorLI, 755)

// Hard-coded lists for purpose ids
// Consent needed for 1, 3 and 4, consent or legitimate interest for 2, 7, 9 and 10
        val criteoIds: MutableList<Int> = ArrayList()
        criteoIds.add(1)
        criteoIds.add(3)
        criteoIds.add(4)
        val criteoOptionalIds: MutableList<Int> = ArrayList()
        criteoOptionalIds.add(2)
        criteoOptionalIds.add(7)
        criteoOptionalIds.add(9)
        criteoOptionalIds.add(10)
        return hasConsentFor(criteoIds, purposeConsent, criteoVendorConsent)
                && hasConsentOrLegitimateInterestFor(criteoOptionalIds, purposeConsent, purposeLI, criteoVendorConsent, criteoVendorLI)
    }

    // index is the 1-based position in the TCF bit string
    private fun hasAttribute(input: String?, index: Int): Boolean {
        // Null, or a string shorter than index, gives false, so a missing or truncated key reads
        // as not granted. For "101": index 3 is '1' and gives true; index 2 is '0' and index 4 is
        // out of range, and both give false.
        return if (input != null && input.length >= index) input[index - 1] == '1' else false
    }

    private fun hasConsentFor(
            ids: List<Int>,
            purposeConsent: String?,
            hasVendorConsent: Boolean
    ): Boolean {
        // Any purpose that is not granted returns false before the vendor flag is looked at. With
        // an empty list, the result is just hasVendorConsent.
        for (i in ids) {
            if (!hasAttribute(purposeConsent, i)) {
                Log.e("Wordsearch", "hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    // Each purpose needs either legitimate interest or consent, together with the matching vendor flag
    fun hasConsentOrLegitimateInterestFor(indexes: List<Int>, purposeConsent: String, purposeLI: String,
                                          hasVendorConsent: Boolean, hasVendorLI: Boolean): Boolean {
        for (i in indexes) {
            // && binds tighter than ||, so this reads (purpose LI and vendor LI) or (purpose
            // consent and vendor consent). A purpose with LI whose vendor has only consent does
            // not pass.
            val isOK = (hasAttribute(purposeLI, i) && hasVendorLI
                    ) || hasAttribute(purposeConsent, i) && hasVendorConsent
            if (! isOK){
                Log.e("Wordsearch", "hasConsentOrLegitimateInterestFor: denied for #$i")
                return false
            }
        }
        // Reached only when every purpose passed; an empty list also yields true.
        return true
    }
}
