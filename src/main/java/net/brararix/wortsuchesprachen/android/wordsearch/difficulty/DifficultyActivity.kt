/*
 * Lets the player pick one of ten difficulty levels before a word-search game starts, and shows
 * ads to players who have not bought the app. onCreate inflates the view binding, builds the
 * preference and consent helpers from the activity context, and then sets up the banner and
 * interstitial only when the purchase and consent checks allow it. Each difficulty button saves a
 * grid size through setDifficulty, opens GameActivity and closes this screen. The banner object is
 * created once in onCreate and then paused and resumed by the lifecycle callbacks.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.difficulty

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.AdmobAdsAdaptive
import net.brararix.wortsuchesprachen.android.wordsearch.admobstuff.InterstitAdvertising
import net.brararix.wortsuchesprachen.android.wordsearch.constentstuff.ConsentFunctionsKotlin
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityDifficultyBinding
import net.brararix.wortsuchesprachen.android.wordsearch.game.GameActivity
import net.brararix.wortsuchesprachen.android.wordsearch.prefs.Settings
import net.brararix.wortsuchesprachen.android.wordsearch.utils.ConnectionDetector
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class DifficultyActivity : AppCompatActivity() {
    var cd: ConnectionDetector? = null
    /**
     * Stays null unless prepareinterstitial ran in onCreate, so showInterstitial checks it before
     * use.
     */
    private var mInterstitial: InterstitAdvertising? = null
    private var toolbar: Toolbar? = null
    /**
     * Set in onCreate before any other use, because Prefs, ConsentFunctionsKotlin, the ad helpers
     * and setDifficulty all read it.
     */
    private lateinit var context: Context
    private lateinit var prefs: Prefs
    private lateinit var consentFunctionsKotlin: ConsentFunctionsKotlin
    /**
     * Stays null when no banner was prepared, for example for a player who bought the app, so
     * onResume and onPause skip it.
     */
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    var isInternetPresent = false
    private lateinit var binding: ActivityDifficultyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDifficultyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The context must be assigned first, because the Prefs and ConsentFunctionsKotlin
        // constructors on the next lines take it.
        context = this@DifficultyActivity
        prefs = Prefs(context)
        consentFunctionsKotlin = ConsentFunctionsKotlin(context)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)



        /**
         * Show banner if user has not bought the app
         * If user is eu (Europe) and ads are serving, show them
         */
        if (!prefs.isPurchased) {
            // Ads are set up in two cases: a player outside Europe, or a player in Europe whose
            // ads are serving. For example, an unpurchased player in Europe whose ads are not
            // serving gets neither a banner nor an interstitial.
            if (!consentFunctionsKotlin.IsUserinEurope()) {
                prepareAdmobBanner()
                prepareinterstitial()
            } else {
                /**
                 * User is Eu and can be serve
                 */
                if (consentFunctionsKotlin.AdsAreServing()) {
                    prepareAdmobBanner()
                    prepareinterstitial()
                }
            }
        }
        // All ten listeners follow the same steps and differ only in the value saved, from "6" for
        // very easy up to "15" for the last button.
        binding.veryeasy.setOnClickListener {
            setDifficulty("6")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            // Finishing after starting the game takes this screen off the back stack, so going
            // back from the game does not return here.
            finish()
            // Called right after startActivity and finish so the slide animation applies to this
            // switch of screens.
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.easy.setOnClickListener {
            setDifficulty("7")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.middle.setOnClickListener {
            setDifficulty("8")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.difficult.setOnClickListener {
            setDifficulty("9")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.verydifficult.setOnClickListener {
            setDifficulty("10")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.superdifficult.setOnClickListener {
            setDifficulty("11")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.extremedifficult.setOnClickListener {
            setDifficulty("12")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.highestdifficult.setOnClickListener {
            setDifficulty("13")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.totaldifficult.setOnClickListener {
            setDifficulty("14")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
        binding.totaldifficulttwo.setOnClickListener {
            setDifficulty("15")
            val intent = Intent(this@DifficultyActivity, GameActivity::class.java)
            startActivity(intent)
            finish()
            overridePendingTransition(R.anim.slide_right_to_left_1, R.anim.slide_right_to_left_2)
        }
    }

    /**
     * Each button stores a number from "6" to "15" under the grid-size preference, so the
     * difficulty buttons set the grid size; for example, very easy stores "6" and the last button
     * stores "15". The value is saved as a string, not an int. The button's click listener then
     * starts GameActivity and finishes this screen.
     */
    fun setDifficulty(stringvalue: String?) {
        // The key comes from a string resource, so whatever reads the grid size must use the same
        // resource key and parse the string.
        Settings.saveStringValue(context, context.resources
            .getString(R.string.pref_key_grid_size), stringvalue)
    }

    /**
     * Does nothing when no interstitial was prepared, which happens when the app is purchased or
     * the ad checks failed.
     */
    fun showInterstitial() {
        if (mInterstitial != null){
            mInterstitial!!.showInterstitial()
        }


    }

    //Prepare Banner
    private fun prepareAdmobBanner() {
        // The banner is placed into the adViewContainer view of this layout, so that container
        // must exist in the binding.
        admobAdsAdaptive = AdmobAdsAdaptive(context, binding.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    //Prepare Interstitial
    fun prepareinterstitial() {
        // Receives both the activity and its context, so it must be called after context is
        // assigned in onCreate.
        mInterstitial = InterstitAdvertising(this, context)
    }

    override fun onResume() {
        Log.e("Resume", " On resume")
        super.onResume()
        // Resumes the banner only if one was created in onCreate.
        if (admobAdsAdaptive != null)

            admobAdsAdaptive!!.resume()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        // The banner is paused before the superclass call, the reverse of the order used in
        // onResume.
        if (admobAdsAdaptive != null)
            admobAdsAdaptive!!.pause()
        super.onPause()
    }



    /**
     * Returning true makes the inflated difficulty menu appear in the toolbar set as the action
     * bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.difficulty_menu, menu)
        return true
    }

    /**
     * No item is handled here, so every selection goes to the superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        item.itemId


        return super.onOptionsItemSelected(item)
    }

    /**
     * Always returns true, so the menu is shown without any change to its items.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return true
    }

}
