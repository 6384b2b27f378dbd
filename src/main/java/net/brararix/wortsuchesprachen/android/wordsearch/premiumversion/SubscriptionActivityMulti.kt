/*
 * Lets the user buy one of three premium subscriptions (monthly, three-month or yearly) from a
 * full-screen screen, and shows each price on its button. onCreate binds the layout first, then
 * builds the billing helper with the activity itself as its PriceInfo, so product details handed
 * to theSKUList relabel the matching buttons. Each button starts a purchase through the helper for
 * its product id from resources, unless the stored isPurchased flag is already set. onResume and
 * checkPurchase recompute that flag from the stored one-time and subscription flags. Leaving
 * through home or back ends the helper's connection.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import com.android.billingclient.api.SkuDetails
import es.dmoral.toasty.Toasty
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperSubscriptionSubsPref
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperSubscriptionSubsPrefMultiSKUS
import net.brararix.wortsuchesprachen.android.wordsearch.billing.PriceInfo
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPremiumSubscriptionMultiNeuBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs
import androidx.appcompat.app.AppCompatActivity

/**
 * Implements PriceInfo so the billing helper can call back into ThePurchaseInfo and theSKUList.
 */
class SubscriptionActivityMulti : AppCompatActivity(),
    PriceInfo {

    private var preferences: SharedPreferences? = null
    private var priceInfo: PriceInfo? = null
    private var menu: Menu? = null
    /**
     * Assigned in onCreate and again on every onResume, so it refers to the most recently built
     * helper. All purchase and endConnection calls go through this field.
     */
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUS? = null
    private var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref? = null
    /**
     * Bound first in onCreate, before the helper is built, so theSKUList finds the buttons already
     * inflated.
     */
    private lateinit var binding: ActivityPremiumSubscriptionMultiNeuBinding
    private lateinit var prefs: Prefs
    private lateinit var mContext: Context


    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumSubscriptionMultiNeuBinding.inflate(layoutInflater)
        val view : View = binding.root
        setContentView(view)


        // full-screen immersive mode: hide the status bar (and navigation bar on older versions)
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.R)
            window.insetsController?.hide(WindowInsets.Type.statusBars())
        else
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE



        val context: Context = this
        mContext = context
        prefs = Prefs(mContext)
        priceInfo = this

        // The activity is passed as the PriceInfo implementation, which is how prices reach
        // theSKUList.
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)

        //toolbar
        setSupportActionBar(binding.toolbar)
        // The !! relies on setSupportActionBar above having installed the toolbar. The up arrow it
        // enables arrives as android.R.id.home in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


        // All three buttons follow one pattern. If isPurchased is set, a toast blocks a second
        // purchase. Otherwise the product id string from resources goes to purchaseProduct, and
        // the ?. call skips the purchase without any message if the helper is null.
        binding.premiumbuttonmonthly.setOnClickListener {
            // isPurchased holds the value recomputed in onResume, which runs before the buttons
            // can be tapped.
            if (!prefs.isPurchased) {
                val skuid = this.getResources()
                    .getString(R.string.product_id_subscribe_monthly)
                    .also {
                        billingHelperSubscriptionSubsPrefMultiSKUS
                            ?.purchaseProduct(it)
                    }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }


        binding.premiumbuttonthreemonths.setOnClickListener {
            if (!prefs.isPurchased) {
                val skuid = this.getResources()
                    .getString(R.string.product_id_subscribe_threemonth)
                    .also {
                        billingHelperSubscriptionSubsPrefMultiSKUS
                            ?.purchaseProduct(it)
                    }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }


        binding.premiumbuttonyearly.setOnClickListener {
            if (!prefs.isPurchased) {
                val skuid = this.getResources()
                    .getString(R.string.product_id_subscribe_yearly)
                    .also {
                        billingHelperSubscriptionSubsPrefMultiSKUS
                            ?.purchaseProduct(it)
                    }
            } else {
                Toasty.info(mContext, getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Only logs, and no button or preference changes here.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {
        Log.e("Wordsearch", " The PurchaseInfo is called ")
    }

    /**
     * Matches each SkuDetails by its sku against the three product ids in resources and sets the
     * matching button to its label, a space, then the price. For example, an item whose sku equals
     * product_id_subscribe_yearly and whose price is "9,99 €" makes the yearly button read the
     * subscription_multi_yearly text followed by " 9,99 €". Items with any other sku match no
     * branch and change nothing. If a sku appears twice, the later item's price is the one left on
     * the button.
     */
    override fun theSKUList(skulist: MutableList<SkuDetails>) {
        Log.e("Wordsearch", " theSKUList called")

        // An empty list is only logged. The three buttons then keep their layout text and
        // no price is shown.
        if (skulist==null || skulist.isEmpty()) {
            Log.e("Wordsearch", " theSKUList is empty or null")
        }
        if (skulist != null && skulist.isNotEmpty()) {
            Log.e("Wordsearch", " theSKUList is not null and size is " + skulist.size)
            val S = skulist.size
            for (i in 0 until S) {
                Log.e("Wordsearch", " S is $i")
                Log.e("Wordsearch", "When SKU called  and SKU is " + skulist[i].sku )
                when (skulist[i].sku) {
                    this.resources.getString(R.string.product_id_subscribe_monthly) -> {
                        Log.e(
                            "Wordsearch",
                            " The price monthly is " + skulist[i].price
                        )
                        binding.premiumbuttonmonthly.text =
                            this.resources.getString(R.string.subscription_multi_monthly) +
                                    " " + skulist[i].price
                    }

                    this.resources.getString(R.string.product_id_subscribe_threemonth) -> {
                        Log.e(
                            "Wordsearch",
                            " The price threemonth is " + skulist[i].price
                        )
                        binding.premiumbuttonthreemonths.text =
                            this.resources.getString(R.string.subscription_multi_threemonth) +
                                    " " + skulist[i].price

                    }

                    this.resources.getString(R.string.product_id_subscribe_yearly) -> {
                        Log.e(
                            "Wordsearch",
                            " The price yearly is " + skulist[i].price
                        )
                        binding.premiumbuttonyearly.text =
                            this.resources.getString(R.string.subscription_multi_yearly) +
                                    " " + skulist[i].price

                    }
                }
            }
        } else {
            Log.e("Wordsearch", " SKU Detailist is emptry")
        }

    }

    override fun onResume() {
        super.onResume()
        billingHelperSubscriptionSubsPrefMultiSKUS = BillingHelperSubscriptionSubsPrefMultiSKUS(mContext, this)
        // isPurchased becomes true if either the one-time or the subscription flag is set, and
        // false only when both are unset. The same rule is repeated in checkPurchase.
        when {
            prefs.oneTimePurchase -> {
                prefs.isPurchased = true
            }
            prefs.subscriptionPurchase -> {
                prefs.isPurchased = true
            }
            else -> {
                prefs.isPurchased = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_premium_subs, menu)
        // The menu is kept in a field, and returning true lets the inflated menu be shown.
        this.menu = menu
        return true

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home ->
            {
                Log.e("Wordsearch", " home button called")
                // Ends the helper's connection before finishing. Returning true consumes the up
                // press, so the default handling does not run as well.
                if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
                    billingHelperSubscriptionSubsPrefMultiSKUS?.endConnection()
                }
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first and starts finishing the activity. The purchase flag is
        // then refreshed and the connection ended while this instance is still alive.
        super.onBackPressed()
        checkPurchase()
        Log.e("Wordsearch", " OnBackPressed called")
        if (billingHelperSubscriptionSubsPrefMultiSKUS != null) {
            billingHelperSubscriptionSubsPrefMultiSKUS!!.endConnection()
        }
    }

    fun checkPurchase() {
        // oneTimePurchase is checked first, but both true branches give the same result, so the
        // order does not matter: a purchase counts if either flag is set.
        when {
            prefs.oneTimePurchase -> {
                prefs.isPurchased = true
            }
            prefs.subscriptionPurchase -> {
                prefs.isPurchased = true
            }
            else -> {
                prefs.isPurchased = false
            }
        }
    }
}
