/*
 * Runs the User Messaging Platform consent flow and judges from the IAB TCF strings in the default
 * SharedPreferences whether ads may serve. Construction logs the stored TCF strings and saves the
 * purpose consents as an integer in Prefs. initConsentCheck then saves the current status and
 * requests a status update; when a form is available it hands off to loadForm, which reloads
 * itself after each dismissal. The cached fields consinfosaved, LegitimateInterests and
 * vendorconsent are refreshed from preferences by several methods. canShowAds and
 * canShowPersonalizedAds share hasAttribute and two per-purpose helpers that test vendor position
 * 755.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.constentstuff

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import androidx.preference.PreferenceManager

import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform

import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.GetAdInfo
import net.brararix.wortsuchesprachen.android.wordsearch.configs.FileDirectories
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class CheckConsent(mActivity : Activity, context: Context) {

    private var mContext =  context
    internal val mActivity = mActivity
    val CONSENTSTUFF : String = "Consentstuff"
    private var consentForm: ConsentForm? = null
    /**
     * Receives the parsed purpose consents at construction and the consent status in
     * initConsentCheck.
     */
    private var prefs: Prefs = Prefs(mActivity)
    private var getAdInfo: GetAdInfo = GetAdInfo(mContext)
    /**
     * Every status check in this class reads this object, so results follow whatever the SDK last
     * stored.
     */
    val consentInformation : ConsentInformation = UserMessagingPlatform.getConsentInformation(mActivity)
    private val preferences : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(mActivity);
    var editor : SharedPreferences.Editor = preferences .edit();
    /**
     * Cached purpose-consent bit string, defaulting to "0" when the key is missing; AdsAreServing,
     * CheckAdservingCustomDialog and the form-dismissal callback overwrite it from preferences.
     */
    var consinfosaved : String? = preferences.getString("IABTCF_PurposeConsents", "0")
    private var LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
    private var vendorconsent = preferences.getString("IABTCF_VendorConsents", "")

    /**
     * The bit string in consinfosaved must hold only 0 and 1 characters: the missing-key default
     * "0" stores 0, while an empty or other string makes Integer.parseInt throw and construction
     * fail.
     */
    init {
        val interestsStr = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        val vendorInterestsStr = preferences.getString("IABTCF_VendorLegitimateInterests", "")
        Log.e(CONSENTSTUFF, " IABTCF_PurposeConsents consinfo is " + consinfosaved)
        Log.e(CONSENTSTUFF, " IABTCF_PurposeLegitimateInterests consinfo interests is " + interestsStr)
        Log.e(CONSENTSTUFF, " IABTCF_VendorConsents vendor consent is " + vendorconsent)
        Log.e(CONSENTSTUFF, " IABTCF_VendorLegitimateInterests vendor consent is " + vendorInterestsStr)
        // Parses the bit string as a binary number, so eleven purposes fit an int: "11" stores 3,
        // and "0101" stores 5.
        prefs.setPurposeConsent(Integer.parseInt(consinfosaved!!, 2))
    }

    fun resetConsent(){
        consentInformation.reset()
    }

    /**
     * The status is read and saved before requestConsentInfoUpdate is issued, so Prefs holds the
     * status known at that moment, not the updated one.
     */
    fun initConsentCheck(){

        var params = ConsentRequestParameters
            .Builder()
            .setTagForUnderAgeOfConsent(false)
            .build()

        val consentstatus = consentInformation.getConsentStatus()

        Log.e(CONSENTSTUFF, " Consent Status is " +consentstatus)

        // No branch handles REQUIRED, so in that case Prefs keeps whatever status it held before.
        when (consentInformation.getConsentStatus()) {
            ConsentInformation.ConsentStatus.OBTAINED -> {
                // Consent has been gathered.
                Log.e(CONSENTSTUFF, " Consent type is obtained " + consentstatus)
                prefs.setConsentStatus(consentstatus)
            }
            ConsentInformation.ConsentStatus.NOT_REQUIRED -> {
                Log.e(CONSENTSTUFF, " Consent type is not required " + consentstatus)
                prefs.setConsentStatus(consentstatus)
            }
            ConsentInformation.ConsentStatus.UNKNOWN -> {
                Log.e(CONSENTSTUFF, " Consent type is unknown " + consentstatus)
                prefs.setConsentStatus(consentstatus)
            }
        }

        // Both callbacks run later, after this method has returned; on success the form is loaded
        // only if the SDK reports one available, and a failure is only logged.
        consentInformation.requestConsentInfoUpdate(
            mActivity,
            params,  {

                    if (consentInformation.isConsentFormAvailable) {
                        loadForm()
                    }
                }, { e->
                    Log.e(CONSENTSTUFF, " Consent info update failed: " + e.message)
                })


    }

    /**
     * The form is shown only while the status is REQUIRED. Each dismissal rereads the purpose
     * consents and calls loadForm again, so the loop ends once the status leaves REQUIRED: a user
     * who consents reaches OBTAINED, the next load skips show, and no further callback fires.
     */
    fun loadForm() {
        UserMessagingPlatform.loadConsentForm(
            mActivity,
            object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {
                    if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                        consentForm.show(
                            mActivity,
                            object : ConsentForm.OnConsentFormDismissedListener {
                                override fun onConsentFormDismissed(formError: FormError?) {

                                    // Besides logging, this call refreshes the three cached
                                    // consent fields from preferences.
                                    if (AdsAreServing()) {
                                        Log.e(CONSENTSTUFF, " Adserving is true after dialog closed")
                                    } else {
                                        Log.e(CONSENTSTUFF, " Ads are not serving")
                                    }

                                    if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                        Log.e(CONSENTSTUFF, "Consentstatus is obtained on load form")
                                    }

                                    Log.e(CONSENTSTUFF, " Consent form dissmissed callback")
                                    // This local hides the Prefs field of the same name, so the
                                    // next line reads SharedPreferences directly.
                                    var prefs: SharedPreferences =
                                        PreferenceManager.getDefaultSharedPreferences(mActivity)
                                    consinfosaved = prefs.getString("IABTCF_PurposeConsents", "0")
                                    Log.e(
                                        CONSENTSTUFF,
                                        "The saved IABTCF_PurposeConsents is " + consinfosaved
                                    )
                                    loadForm()

                                }
                            })

                    }
                }
            }, object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
                // Load failures are logged under MAINTAG rather than CONSENTSTUFF, and nothing is
                // retried.
                override fun onConsentFormLoadFailure(loadError: FormError) {
                    Log.e(FileDirectories.MAINTAG, "Form error is " + loadError.getMessage())
                }

            }
        )


    }

    /**
     * UNKNOWN, OBTAINED and NOT_REQUIRED all give false.
     */
    fun isConsentRequired() : Boolean{
        if ( consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
            return true
        }
        return false
    }

    /**
     * Only NOT_REQUIRED gives false, so UNKNOWN, REQUIRED and OBTAINED all count as true.
     */
    fun IsUserinEurope()  : Boolean {

        if ( consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED){
            return false
        }
        return true
    }

    /**
     * Outside NOT_REQUIRED it refreshes the cached vendor and purpose consent strings from
     * preferences; nothing else changes.
     */
    fun CheckAdservingCustomDialog(){

        if(consentInformation.getConsentStatus() != ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            vendorconsent = preferences.getString("IABTCF_VendorConsents", "");
            if(vendorconsent!!.contains("1")){
            }
            else{
            }
            consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")
        }
    }

    /**
     * Returns true at once when consent is not required. Otherwise the purpose string must match
     * one of the listed values exactly, and then either canShowPersonalizedAds or a matching
     * purpose legitimate-interest string decides.
     */
    fun AdsAreServing() : Boolean {

        // 1. Si le statut de consentement est "NOT_REQUIRED", on peut diffuser des publicités
        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true
        }

        // 2. Récupérer les préférences
        vendorconsent = preferences.getString("IABTCF_VendorConsents", "")
        LegitimateInterests = preferences.getString("IABTCF_PurposeLegitimateInterests", "")
        consinfosaved = preferences.getString("IABTCF_PurposeConsents", "0")

        vendorconsent!!.contains("1")

        if (consinfosaved == null) {
            return false
        }

        // 3. Seules ces combinaisons de consentements permettent la diffusion
        when (consinfosaved) {
            "1100001011", "1", "11", "1011", "1000001011",
            "1111001001", "1111001011", "1111111011", "1111111111" -> {
            }
            else -> return false
        }

        // 4. Intérêts légitimes acceptés
        val legitimateInterestsOk = LegitimateInterests == "0100111011"
                || LegitimateInterests == "0100001011"
                || LegitimateInterests == "0100111111"
                || LegitimateInterests == "0100001111"

        // Example: a purpose string of "11" passes the list above but fails here because purpose 3
        // lies beyond its length, so the result falls back to legitimateInterestsOk.
        if (canShowPersonalizedAds(mContext)) {
            return true
        }
        return legitimateInterestsOk
    }

    /**
     * Unlike loadForm, it shows the form whatever the status is, except NOT_REQUIRED; after
     * dismissal control passes to loadForm, which shows it again only while REQUIRED.
     */
    fun loadFormoptionsfromUserlink(){

        if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.NOT_REQUIRED){
            return

        }

        UserMessagingPlatform.loadConsentForm(
            mActivity,
            object : UserMessagingPlatform.OnConsentFormLoadSuccessListener {
                override fun onConsentFormLoadSuccess(consentForm: ConsentForm) {

                    consentForm.show(mActivity, object : ConsentForm.OnConsentFormDismissedListener{
                        override fun onConsentFormDismissed(formError: FormError?) {
                                if(consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED){
                                    Log.e(CONSENTSTUFF, "Consentstatus is obtained ")
                                }
                                Log.e(CONSENTSTUFF, " Consent form user reload dissmissed callback")
                                loadForm()
                            }
                        })
                    }
                }, object : UserMessagingPlatform.OnConsentFormLoadFailureListener {
                    // A load failure is ignored without logging.
                    override fun onConsentFormLoadFailure(loadError: FormError) {

                    }

                })


    }

    /**
     * Purpose 1 needs both its consent bit and vendor consent; purposes 2, 7, 9 and 10 each need
     * either consent with vendor consent or legitimate interest with vendor legitimate interest.
     * Example: purposes "1111111111" with vendor position 755 set give true, while "1011" fails
     * purpose 7 by length unless its legitimate-interest bit and vendor legitimate interest are
     * set.
     */
    fun canShowAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)
        // 1) Purpose Consents
        val purposeStr = prefs.getString("IABTCF_PurposeConsents", "")!!
        // 2) Vendor Consents
        val vendorStr = prefs.getString("IABTCF_VendorConsents", "")!!
        // 3) Vendor Legitimate Interests
        val vendorLIStr = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        // 4) Purpose Legitimate Interests
        val LISIstr = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!
        val googleVendorId = 755
        // 5) Hat Google Vendor überhaupt Consent?
        val hasVendorConsent = hasAttribute(vendorStr, googleVendorId)
        // 6) Für Vendor-LI
        val hasVendorLI = hasAttribute(vendorLIStr, googleVendorId)
        // 7) Purpose #1 braucht echtes Consent
        val consentPurposes = listOf(1)
        // 8) Purposes #2, #7, #9, #10 brauchen Consent oder LI
        val mandatoryPurposes = listOf(2, 7, 9, 10)
        // && short-circuits, so the per-purpose check runs only after purpose 1 and the vendor
        // consent pass.
        return  hasConsentFor(consentPurposes, purposeStr, hasVendorConsent) &&
                hasConsentOrLegitimateInterestFor(
                    indexes = mandatoryPurposes,
                    purposeConsent = purposeStr,
                    purposeLI = LISIstr,
                    hasVendorConsent = hasVendorConsent,
                    hasVendorLI = hasVendorLI
                )
    }

    /**
     * Same test as canShowAds, but purposes 1, 3 and 4 require consent. Example: "1100001011"
     * fails at purpose 3, whose character is '0'.
     */
    fun canShowPersonalizedAds(context: Context): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context.applicationContext)

        // Purpose bits
        val purposeStr = prefs.getString("IABTCF_PurposeConsents", "")!!
        // Vendor bits
        val vendorStr = prefs.getString("IABTCF_VendorConsents", "")!!
        // Vendor-spezifische Legitimate Interests
        val vendorLIStr = prefs.getString("IABTCF_VendorLegitimateInterests", "")!!
        // Purpose LegInts
        val LISIstr = prefs.getString("IABTCF_PurposeLegitimateInterests", "")!!

        val googleVendorId = 755

        // 1) Hat Google (Vendor) überhaupt Consent?
        val hasVendorConsent = hasAttribute(vendorStr, googleVendorId)
        // 2) Hat Google (Vendor) den Legitimate Interest?
        val hasVendorLI = hasAttribute(vendorLIStr, googleVendorId)

        // 3) Purposes #1, #3, #4 brauchen echtes Consent
        val purposeConsentInt1 = mutableListOf(1,3,4)
        // 4) Purposes #2, #7, #9, #10 brauchen Consent oder Legitimate Interest
        val purposeConsentInt2 = mutableListOf(2,7,9,10)

        return  hasConsentFor(purposeConsentInt1, purposeStr, hasVendorConsent) &&
                hasConsentOrLegitimateInterestFor(purposeConsentInt2,purposeStr,LISIstr, hasVendorConsent, hasVendorLI)
    }

    /**
     * Prüft, ob das Zeichen an Position [index] (1-basiert) = '1' ist.
     * @param input  Bit-String (z.B. Purpose- oder Vendor-Consents)
     * @param index  1-basierte Position
     */
    private fun hasAttribute(input: String?, index: Int) : Boolean{

        // Positions count from 1: for "0101", index 2 reads '1' and gives true, and index 5
        // exceeds the length and gives false; index 0 would pass the length test and read position
        // -1, which throws.
        return  input != null && input.length >= index && input[index - 1] == '1'
    }

    /**
     * Prüft, ob für *jeden* Purpose in [indexes] Consent in [purposeConsent] = '1' ist;
     * liefert dann [hasVendorConsent].
     */
    private fun hasConsentFor(indexes: List<Int>, purposeConsent: String, hasVendorConsent: Boolean): Boolean {
        // Purposes are checked before vendor consent, so a denial log names a purpose only when a
        // purpose bit is missing; an empty list returns hasVendorConsent unchanged.
        for (i in indexes) {
            if (!hasAttribute(purposeConsent, i)) {
                Log.e("Wordsearch", "hasConsentFor: denied for purpose #$i")
                return false
            }
        }
        return hasVendorConsent
    }

    /**
     * Prüft, ob für *jeden* Purpose in [indexes]
     * *entweder* Consent ([purposeConsent] und [hasVendorConsent])
     * *oder* LI ([purposeLI] und [hasVendorLI]) vorliegt.
     */
    fun hasConsentOrLegitimateInterestFor(
        indexes: List<Int>,
        purposeConsent: String,
        purposeLI: String,
        hasVendorConsent: Boolean,
        hasVendorLI: Boolean
    ): Boolean {

        // Stops at the first purpose lacking both paths; an empty list returns true.
        for ( i in indexes) {
            val c = i
            // Hat man reales Consent?
            val hasConsent = hasAttribute(purposeConsent, i) && hasVendorConsent
            // Hat man LI + Vendorlegt?
            val hasLI = hasAttribute(purposeLI, i) && hasVendorLI
            // Wenn weder noch => unzulässig
            if (!hasConsent && !hasLI) {
                Log.e("Wordsearch", "hasConsentOrLegitimateInterestFor: denied for #$c")
                return false
            }
        }
        // Wenn für alle Purpose ein Consent oder LI vorliegt, ist’s OK
        return true
    }
}
