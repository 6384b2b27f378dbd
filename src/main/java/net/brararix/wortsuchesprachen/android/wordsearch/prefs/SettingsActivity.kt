/*
 * Shows the settings screen. onCreate inflates the binding and builds Prefs, the consent helper
 * and DayNightTools. It sets up ads only for users who have not purchased and where ads are
 * serving, then configures the toolbar with up navigation and places PrefsFragment into
 * content_frame. The ad helpers stay null when ads are skipped, so the lifecycle methods must
 * check them before use. Only the system back path records MADE_SETTINGS.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.prefs

import android.content.Context
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.AdmobAdsAdaptive
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.InterstitAdvertising
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.CheckConsent
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.ConsentFunctionsKotlin
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivitySettingsBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.DayNightTools
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class SettingsActivity : AppCompatActivity() {

    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private lateinit var prefs: Prefs
    private var mInterstitialAd: InterstitAdvertising? = null
    private var checkConsent: CheckConsent? = null
    private lateinit var dayNightTools: DayNightTools
    var toolbarActionBar: ActionBar? = null
    private lateinit var mContext: Context
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    private lateinit var binding: ActivitySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before the ad setup below, because prepareAdmobBanner places the
        // banner into binding.adViewContainer.
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        this.mContext = this
        prefs = Prefs(this)
        consentFunctionsKotlin = ConsentFunctionsKotlin(mContext)
        dayNightTools = DayNightTools(this)

        // Both conditions must hold for either ad to be built. A purchased user, or one for whom
        // AdsAreServing() is false, gets no banner and no interstitial.
        if (!prefs!!.isPurchased!!) {
            if (consentFunctionsKotlin!!.AdsAreServing()) {
                prepareAdmobBanner()
                prepareinterstitial()
            }
        }
        // Any exception while setting up the toolbar calls finish(), but execution continues and
        // the fragment transaction below is still committed.
        try {
            setSupportActionBar(binding.toolbar)
            toolbarActionBar = supportActionBar
            toolbarActionBar!!.setDisplayShowHomeEnabled(true)
            toolbarActionBar!!.setIcon(R.mipmap.ic_launcher)
            toolbarActionBar!!.setDisplayHomeAsUpEnabled(true)
        } catch (e: Exception) {
            finish()
        }
        supportFragmentManager.beginTransaction().replace(R.id.content_frame, PrefsFragment()).commit()
    }

    override fun onBackPressed() {
        // Sets MADE_SETTINGS to true before leaving. The toolbar up button in
        // onOptionsItemSelected calls finish() without reaching this code, so that path does not
        // save the flag.
        Settings.saveBooleanValue(this, Constants.MADE_SETTINGS, true)
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        try {
            val itemViewId = item.itemId
            if (itemViewId == android.R.id.home) {
                finish()
            }

            // Runs even after finish() for the home item. An exception in this method is printed
            // and reported as not handled by returning false.
            return super.onOptionsItemSelected(item)

        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }

    override fun onPause() {
        super.onPause()
        // admobAdsAdaptive is null whenever ads were skipped in onCreate.
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
    }


    override fun onPostResume() {
        super.onPostResume()
        // The safe call mirrors the null check in onPause, for the same no-ads case.
        admobAdsAdaptive?.resume()
    }

    fun prepareinterstitial() {

        // Receives both the activity and the context, which are the same object here.
        mInterstitialAd = InterstitAdvertising(this, mContext)
    }

    fun prepareAdmobBanner() {
        admobAdsAdaptive = AdmobAdsAdaptive(mContext, binding.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

}
