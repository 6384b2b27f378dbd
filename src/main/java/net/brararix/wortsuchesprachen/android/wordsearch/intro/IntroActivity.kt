/*
 * Runs the start screen of the word search game. In onCreate it applies the stored night mode,
 * builds the billing, consent, ad and update helpers, and shows the banner and interstitial ads
 * only to users who have not purchased. It then wires the dark-mode switch, the difficulty
 * spinner, the start and settings buttons and the options menu. The spinner position is kept in
 * selectedspinnerevent and prefs. setdifficulties turns that position into a grid size for the
 * game. Unpurchased users whose ads are not serving reach the game through a trial dialog that
 * spends prefs.demoAppCount, and onResume recomputes prefs.isPurchased from both purchase flags.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.intro

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar

import com.android.billingclient.api.SkuDetails
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.kobakei.ratethisapp.RateThisApp
import com.squareup.picasso.Picasso

import es.dmoral.toasty.Toasty

import `in`.myinnos.inappupdate.InAppUpdate

import java.util.Locale

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.AdmobAdsAdaptive
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.GetAdInfo
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.InterstitAdvertising
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperOneTime
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import net.brararix.wortsuchesprachen.android.wordsearch.billing.PriceInfo
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.CheckConsent
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.ConsentFunctionsKotlin
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityIntroBinding
import net.brararix.wortsuchesprachen.android.wordsearch.game.ContextUtil
import net.brararix.wortsuchesprachen.android.wordsearch.game.GameActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Constants
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.SettingsActivity
import net.brararix.wortsuchesprachen.android.wordsearch.premiumversion.SubscriptionActivityMulti
import net.brararix.wortsuchesprachen.android.wordsearch.privacy.PrivacyActivity
import net.brararix.wortsuchesprachen.android.wordsearch.sound.SoundPlayer
import net.brararix.wortsuchesprachen.android.wordsearch.utils.ConnectionDetector
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.DayNightTools
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

/**
 * Implements PriceInfo so the activity itself can be handed to BillingHelperOneTime as its price
 * listener.
 */
class IntroActivity : AppCompatActivity(), PriceInfo {

    /**
     * Spinner position of the chosen difficulty. Zero counts as no difficulty chosen, and the
     * start button then refuses to open the game. It is written only by the spinner listener,
     * which resets it to zero when nothing is selected.
     */
    private var selectedspinnerevent = 0
    var cd: ConnectionDetector? = null
    var isInternetPresent = false
    private var resourceslocale: Resources? = null
    private var mInterstitial: InterstitAdvertising? = null
    private var toolbar: Toolbar? = null

    /**
     * Set in onCreate before any view access. All views except the toolbar are reached through
     * this binding.
     */
    private lateinit var binding: ActivityIntroBinding

    //Admob stuff
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private lateinit var getAdInfo: GetAdInfo

    //Billing
    private lateinit var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    /**
     * Holds this activity, assigned in onCreate, and is passed on as the PriceInfo argument of the
     * one-time billing helper.
     */
    private lateinit var priceInfo: PriceInfo
    private lateinit var context: Context

    //EU consent
    private lateinit var checkConsent: CheckConsent

    private lateinit var prefs: Prefs
    /**
     * Created in onCreate and handed to InAppUpdate both there and in onResume.
     */
    private var appUpdateManager: AppUpdateManager? = null

    /**
     * Labels shown in the spinner. The index of a label is the position that setdifficulties maps
     * to a grid size.
     */
    private lateinit var difficulties: Array<String>

    private var consentFunctionsKotlin: ConsentFunctionsKotlin? = null
    private lateinit var dayNightTools: DayNightTools

    /**
     * The order of steps matters here. Night mode comes before super.onCreate, the binding before
     * any view access, and the helpers before the ad gating that uses checkConsent. SoundPlayer is
     * set up before the listeners that play sounds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // A stored dark mode is applied before the activity is created, so that it starts in night
        // mode instead of being recreated.
        if (Prefs(this).darkmodeon) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)

        context = this
        prefs = Prefs(context)
        // The activity is its own PriceInfo, so the one-time billing helper reports prices back to
        // ThePurchaseInfo and theSKUList below.
        priceInfo = this
        difficulties = resources.getStringArray(R.array.difficulties)

        dayNightTools = DayNightTools(context)

        getAdInfo = GetAdInfo(context)
        getAdInfo.getAdId()
        val googlePublicKey = resources.getString(R.string.product_id_purchase)
        billingHelperOneTime = BillingHelperOneTime(context, this, googlePublicKey, false, priceInfo)
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(context, this)
        checkConsent = CheckConsent(this, context)
        consentFunctionsKotlin = ConsentFunctionsKotlin(context)
        appUpdateManager = AppUpdateManagerFactory.create(context)

        // Paired with setImmediateUpdateOnResume in onResume, which gets the same manager and
        // activity.
        InAppUpdate.setImmediateUpdate(appUpdateManager, this)

        // Only display admob if game is not purchased
        if (!prefs.isPurchased) {
            // The consent flow starts only for users in Europe. Outside Europe no consent step
            // runs before ads are prepared.
            if (checkConsent.IsUserinEurope()) {
                checkConsent.initConsentCheck()
                Log.e("Wordsearch", "User is in europe")
            }
            // The user is not in Europe
            if (!checkConsent.IsUserinEurope()) {
                // Outside Europe the banner and interstitial are always prepared. In Europe they
                // are prepared only when AdsAreServing is true, so mInterstitial and
                // admobAdsAdaptive can stay null.
                prepareAdmobBanner()
                prepareinterstitial()
            } else {
                // check only when user is in europe
                if (checkConsent.AdsAreServing()) {
                    prepareAdmobBanner()
                    prepareinterstitial()
                }
            }
            if (!checkConsent.AdsAreServing()) {
                Log.e("CONSENTSTUFF", " Ads are not serving")
            } else {
                Log.e("CONSENTSTUFF", " Ads are serving OK")
            }
        } else {
            Log.e("Wordsearch", " MainActivity App is Purchased")
        }
        // Sounds are initialised here because the button listeners below call
        // SoundPlayer.playSound.
        SoundPlayer.initSounds(context)
        // The saved state is applied before the change listener is attached, so restoring it does
        // not call setDefaultNightMode again; a stored dark mode was applied before super.onCreate.
        binding.switchdarkmode.setChecked(prefs.darkmodeon)
        // setDefaultNightMode changes the mode for the whole app and AppCompat recreates started
        // activities. The preference is written too, so the next onCreate applies the same mode
        // before super.onCreate.
        binding.switchdarkmode.setOnCheckedChangeListener {
            _, _ ->
            val checked = binding.switchdarkmode.isChecked()
            if (checked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                prefs.darkmodeon = true
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                prefs.darkmodeon = false
            }
        }
        // The double-bang throws if NightModeActive returns null. The result picks the dark or
        // light banner image.
        val isNightModeActive = dayNightTools.NightModeActive()!!

        if(isNightModeActive) {
            Picasso.get().load(R.drawable.imagedark).into(binding.banner)
        }
        else {
            Picasso.get().load(R.drawable.imagelight).into(binding.banner)
        }

        // A failure while starting the shake animation is only printed, so the rest of onCreate
        // still runs.
        try {
            YoYo.with(Techniques.Shake)
                .duration(700)
                .repeat(1)
                .playOn(binding.banner)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Picks a word language once, off the main thread. If no language is stored, it takes the
        // device language from configuration.locale before Android N and from locales[0] from N
        // on. It keeps that language only if it appears in R.array.language_codes, otherwise it
        // uses Constants.DEFAULT_LANGUAGE, and it saves the result. For example, a device language
        // missing from the list saves DEFAULT_LANGUAGE. A stored value skips the whole lookup, and
        // nothing else in onCreate waits for this thread.
        val background = Thread {
            var value: String? = Settings.getStringValue(this, resources.getString(
                R.string.pref_key_language), null)
            if (value == null) {
                value =
                    if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        resources.configuration.locale.language
                    }
                    else {
                        resources.configuration.locales[0].language
                    }
                var isSupported = false
                val supportedLangCodes = resources.getStringArray(R.array.language_codes)
                for (code in supportedLangCodes) {
                    if (code == value) {
                        Log.e("Wordlocale", "is $value")
                        isSupported = true
                        break
                    }
                }
                if (!isSupported) {
                    value = Constants.DEFAULT_LANGUAGE
                }
                Settings.saveStringValue(this, resources.getString(R.string.pref_key_language), value)
            }
            try {
                Log.e("Wordlocale", " saved wordstring is $value")
            } catch (e: Exception) {
            }
        }
        background.start()

        // RateThisApp is told about this launch and then decides whether to show its rating
        // dialog.
        RateThisApp.onCreate(context)
        RateThisApp.showRateDialogIfNeeded(context)

        // Custom criteria: 3 days and 5 launches
        val config = RateThisApp.Config(3, 5)
        RateThisApp.init(config)

        // The toolbar is looked up by id rather than through the binding and becomes the support
        // action bar that the options menu below attaches to.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Position 0 plays the wrong sound and shows a toast. Otherwise purchased users, and
        // unpurchased users whose ads are serving, go straight to GameActivity. Unpurchased users
        // whose ads are not serving get the trial dialog with the current demoAppCount.
        binding.btnStartGame.setOnClickListener {

            if (selectedspinnerevent == 0) {

                if (prefs.soundOn) {
                    SoundPlayer.playSound(this, R.raw.wrong)
                }
                Toasty.info(this, resources.getString(R.string.no_difficulty_selected), Toast.LENGTH_SHORT).show()
            } else {
                if (prefs.soundOn) {
                    SoundPlayer.playSound(this, R.raw.click)
                }
                if (!prefs.isPurchased) {
                    if (!checkConsent.AdsAreServing()) {
                        showTrialDialog(prefs.demoAppCount)
                    } else {
                        val intent = Intent(this, GameActivity::class.java)
                        startActivity(intent)
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }
                } else {
                    val intent = Intent(this, GameActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }

        // Opens SettingsActivity and then shows an interstitial, which does nothing if no
        // interstitial was prepared.
        binding.btnSettings.setOnClickListener {

            if (prefs.soundOn) {
                SoundPlayer.playSound(this, R.raw.click)
            }
            val intent = Intent(this, SettingsActivity::class.java)
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            showInterstitial()
        }
        // The same item layout is used for the closed spinner and its dropdown rows.
        val adapter: ArrayAdapter<String> =
            ArrayAdapter<String>(context, R.layout.spinner_item, difficulties)
        adapter.setDropDownViewResource(R.layout.spinner_item)
        binding.spinnerdifficulties.adapter = adapter
        // Restores the saved position. Only a non-zero position also rewrites the grid size
        // preference, so position 0 leaves the stored grid size as it is.
        if (prefs.spinnerpos == 0) {
            binding.spinnerdifficulties.setSelection(0)
        } else {
            binding.spinnerdifficulties.setSelection(prefs.spinnerpos)
            setdifficulties(prefs.spinnerpos)
        }
        binding.spinnerdifficulties.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    l: Long
                ) {
                    // Each selection is kept in the field and in prefs, and the matching grid size
                    // is saved. Position 0 saves DEFAULT_GRID_SIZE through the else branch of
                    // setdifficulties.
                    selectedspinnerevent = position
                    prefs.spinnerpos = selectedspinnerevent
                    setdifficulties(selectedspinnerevent)
                }

                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    // No selection puts the field back to zero, so the start button shows the
                    // no-difficulty toast.
                    selectedspinnerevent = 0
                }
            }
    }

    /**
     * Does nothing when prepareinterstitial never ran, that is, for purchased users or for users
     * in Europe whose ads are not serving.
     */
    fun showInterstitial() {
        if (mInterstitial != null) {
            mInterstitial!!.showInterstitial()
        }
    }

    /**
     * Back is consumed and asks for exit confirmation instead of closing the activity. Menu
     * returns false without calling super. All other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val ctx: Context = this
            val menuIcon: Int = R.mipmap.ic_launcher
            val menuTitle: String = resources.getString(R.string.exitapp)
            val menuText: String = resources.getString(R.string.exitapp1)
            showAlertMessage(ctx, menuIcon, menuTitle, menuText)
            return true
        } else if (keyCode == KeyEvent.KEYCODE_MENU) {
            Log.e("KeycodeMenu", "clicked")
            return false
        }

        return super.onKeyDown(keyCode, event)
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The negative button, labelled
     * exitappyes, finishes the activity. The positive button, labelled exitappno, only cancels the
     * dialog.
     */
    private fun showAlertMessage(ctx: Context, menuIcon: Int, menuTitle: String, menuText: String) {

        val alertDialogBuilder = AlertDialog.Builder(ctx)
        alertDialogBuilder.setIcon(menuIcon)
        alertDialogBuilder.setMessage(menuText).setCancelable(false)
            .setNegativeButton(resources.getString(R.string.exitappyes),
                object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, id: Int) {
                    finish()
                } }).setPositiveButton(resources.getString(R.string.exitappno),
                object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.cancel()
                } }
            )
        val alert = alertDialogBuilder.create()
        alert.setTitle(menuTitle)
        alert.show()
    }

    //Admob stuff
    private fun prepareAdmobBanner() {
        val adViewContainer = binding.adViewContainer
        admobAdsAdaptive = AdmobAdsAdaptive(context, adViewContainer)
        admobAdsAdaptive?.prepareAdmobBanner()
    }

    fun prepareinterstitial() {
        // A non-null mInterstitial is what lets showInterstitial show an ad.
        mInterstitial = InterstitAdvertising(this, context)
    }

    /**
     * Both billing helpers are queried first. checkPurchase then recomputes isPurchased from
     * whatever the subscription and one-time flags hold when it runs.
     */
    override fun onResume() {
        Log.e("Resume", " On resume")
        super.onResume()

        //Admob stuff
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.resume()
        }
        billingHelperOneTime.queryPurchases()
        billingHelperSubscriptionSubsPrefMultiSKUS.queryPurchases()
        checkPurchase()

        InAppUpdate.setImmediateUpdateOnResume(appUpdateManager, this)
    }

    public override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The banner is paused before super.onPause, mirroring onResume, which resumes it after
     * super.onResume.
     */
    public override fun onPause() {
        if (admobAdsAdaptive != null) {
            admobAdsAdaptive!!.pause()
        }
        super.onPause()
    }

    public override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val locale = Locale.getDefault()
        when (locale.toString().substring(0, 2)) {
            "ch", "at", "de" -> {
            }
            else -> {
            }
        }
        return true
    }

    /**
     * The items of intro_menu are handled in onOptionsItemSelected.
     */
    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.intro_menu, menu)
        return true
    }

    public override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Tries the market: scheme first. If no app can handle it, ActivityNotFoundException
            // is caught and the same search opens as a web URL.
            R.id.action_moreapps -> {
                try {
                    var uri = Uri.parse("market://search?q=pub:Sample Publisher")
                    var goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                } catch (e: ActivityNotFoundException) {
                    val uri: Uri =
                        Uri.parse("http://play.google.com/store/search?q=pub:Sample Publisher")
                    val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                    startActivity(goToMarket)
                }
                return true
            }
            // Both menu entries start their screen and then show an interstitial if one was
            // prepared.
            R.id.action_privacy -> {
                startActivity(Intent(this, PrivacyActivity::class.java))
                showInterstitial()
                return true
            }
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                showInterstitial()
                return true
            }
            // Acts only with a network connection, for unpurchased users in Europe. Depending on
            // whether prefs.adIdValue equals the constant compared here, it opens the system ads
            // privacy settings or reloads the consent form. In every other case it returns true
            // without doing anything.
            R.id.action_showconsent -> {
                cd = ConnectionDetector(context)
                isInternetPresent = cd!!.isNetworkAvailable()
                if (isInternetPresent) {
                    if (!prefs.isPurchased) {
                        if (checkConsent.IsUserinEurope()) {
                            if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000", ignoreCase = false)) {
                                startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                            } else {
                                checkConsent.loadFormoptionsfromUserlink()
                            }
                        }
                    }
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The updates run through runOnUiThread, so this can be called from any thread.
     */
    fun setLabels() {
        runOnUiThread {
            resourceslocale = ContextUtil.getCustomResources(this)
            binding.btnStartGame.text = resources.getString(R.string.play)
            binding.txtIntro?.text = resources.getString(R.string.intro_text)
            binding.btnSettings.text = resources.getString(R.string.settings)
            binding.title.text = resources.getString(R.string.app_name)
        }
    }

    /**
     * Positions 1 to 11 map to grid sizes 5 to 15, that is, position plus four. Position 0 and any
     * other value fall back to Constants.DEFAULT_GRID_SIZE. The size is saved as a string under
     * pref_key_grid_size, so position 3 stores "7".
     */
    fun setdifficulties(spinnerposition: Int) {
        var savevalue: Int
        when (spinnerposition) {
            1 -> savevalue = 5
            2 -> savevalue = 6
            3 -> savevalue = 7
            4 -> savevalue = 8
            5 -> savevalue = 9
            6 -> savevalue = 10
            7 -> savevalue = 11
            8 -> savevalue = 12
            9 -> savevalue = 13
            10 -> savevalue = 14
            11 -> savevalue = 15
            else -> savevalue = Constants.DEFAULT_GRID_SIZE
        }
        Settings.saveStringValue(context, context.resources.getString(
            R.string.pref_key_grid_size), savevalue.toString())
    }

    /**
     * The views are looked up after show(). They come from the layout set by setContentView. Every
     * button dismisses the dialog before acting.
     */
    fun customdialog() {
        val dialog: Dialog = Dialog(this, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.consent_dialog_layout)
        dialog.setCancelable(true)
        dialog.show()
        val titleText: TextView = dialog.findViewById(R.id.textTitle)
        val textDesc: TextView = dialog.findViewById(R.id.textDesc)
        val adbutton: MaterialButton = dialog.findViewById(R.id.showadsbutton)
        val inappbutton: MaterialButton = dialog.findViewById(R.id.proversionbutton)
        val basicappbutton: MaterialButton = dialog.findViewById(R.id.basicappbutton)

        // In Europe, when the stored ad id equals the constant compared here, the ad button gets
        // the enable_person_ads label. The click handler below uses the same test to choose
        // between the system ads privacy settings and the consent form.
        if (checkConsent.IsUserinEurope()) {
            if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000", ignoreCase = false)) {
                adbutton.text = resources.getString(R.string.enable_person_ads)
            }
        }
        adbutton.setOnClickListener {
            dialog.dismiss()
            if (checkConsent.IsUserinEurope()) {
                if (prefs.adIdValue.equals("00000000-0000-0000-0000-000000000000", ignoreCase = false)) {
                    startActivity(Intent("com.google.android.gms.settings.ADS_PRIVACY"))
                } else {
                    checkConsent.loadFormoptionsfromUserlink()
                }
            }
        }
        inappbutton.setOnClickListener {
            dialog.dismiss()
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing subscription screen in the task instead
            // of stacking a new one.
            val intent = Intent(this, SubscriptionActivityMulti::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        }
        basicappbutton.setOnClickListener { dialog.dismiss() }
    }

    /**
     * remainingcoins is demoAppCount at the moment the start button was tapped, and it is shown in
     * the message. The negative button opens the consent and options dialog. Any exception while
     * building or showing the dialog is only printed.
     */
    fun showTrialDialog(remainingcoins: Int) {
        var dialog: AlertDialog?
        try {
            val builder: AlertDialog.Builder =
                AlertDialog.Builder(
                this,
                R.style.AlertDialogThemeMaterialDark
            )
            builder.setTitle(R.string.free_trial_version)
                .setMessage(
                    String.format(
                        resources.getString(R.string.free_trial_info),
                        remainingcoins
                    )
                )
                .setIcon(R.drawable.alert_icon)
                .setCancelable(false)
            builder.setNegativeButton(
                resources.getString(R.string.trial_options),
                { di, _ ->
                    customdialog()
                    di.dismiss()
                }
            )
            // The count stored in prefs is checked again at tap time. With a stored count of 3, a
            // tap saves 2 and starts GameActivity. At 0 the dialog only closes and no game starts.
            builder.setPositiveButton(
                resources.getString(R.string.string_ok),
                { di, _ ->
                    if (remainingcoins > 0) {
                        if (prefs.demoAppCount > 0) {
                            prefs.demoAppCount = prefs.demoAppCount - 1
                            Log.e("Wordsearch", "start here sodu")
                            val intent = Intent(this, GameActivity::class.java)
                            startActivity(intent)
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                            di.dismiss()
                        } else {
                            prefs.demoAppCount = 0
                            di.dismiss()
                        }
                    } else {
                        di.dismiss()
                    }
                }
            )
            dialog = builder.create()
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * isPurchased becomes true if either the subscription flag or the one-time flag is set. It is
     * false only when both are false.
     */
    fun checkPurchase() {
        if (!prefs.subscriptionPurchase) {
            if (!prefs.oneTimePurchase) {
                prefs.isPurchased = false
                return
            }
        }
        prefs.isPurchased = true
    }

    /**
     * From API 30 it hides the status and navigation bars through WindowInsetsController and lets
     * a swipe show them for a while. Older versions use the deprecated systemUiVisibility flags
     * for immersive full screen.
     */
    private fun setFullScreen() {
        if(Build.VERSION.SDK_INT >= 30){
            val controller = window.insetsController
            window.setDecorFitsSystemWindows(false)
            controller?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
            controller?.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }else {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE)
        }
    }

    /**
     * PriceInfo callbacks from the one-time billing helper. This screen takes no action on the
     * price or SKU data they carry.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
    }

    override fun theSKUList(skulist: MutableList<SkuDetails>) {
    }
}
