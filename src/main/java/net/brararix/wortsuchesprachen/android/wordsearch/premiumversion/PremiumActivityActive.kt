/*
 * Shows a full-screen premium purchase screen. onCreate hides the title and status bar, inflates
 * the layout, and creates BillingHelperOneTime for the purchase product id with this activity as
 * its PriceInfo callback. The price the helper reports through ThePurchaseInfo is written into the
 * price text. The button either starts the purchase or shows the already-bought message. Unlike
 * OneTimePurchaseActivity, this screen has no onResume that recomputes isPurchased, so it uses
 * whatever Prefs currently holds.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.premiumversion

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.android.billingclient.api.SkuDetails

import es.dmoral.toasty.Toasty

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperOneTime
import net.brararix.wortsuchesprachen.android.wordsearch.billing.PriceInfo
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPremiumBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class PremiumActivityActive : AppCompatActivity(), PriceInfo {


    private lateinit var priceInfo: PriceInfo
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private var preferences: SharedPreferences? = null
    private  lateinit var prefs: Prefs
    private lateinit var mContext: Context

    private lateinit var activityPremiumBinding: ActivityPremiumBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, which is why the window is configured before the binding
        // is inflated.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window
            .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        mContext = this
        prefs = Prefs(mContext)
        // Registers this activity as the receiver of the helper's price and SKU callbacks.
        priceInfo = this
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        activityPremiumBinding = ActivityPremiumBinding.inflate(layoutInflater)
        setContentView(activityPremiumBinding.root)
        billingHelperOneTime = BillingHelperOneTime(mContext, this, resources!!.getString(R.string.product_id_purchase), false, priceInfo)

        activityPremiumBinding.premiumbutton.setOnClickListener(View.OnClickListener {
            // Already-purchased users get a toast with the premium_already_bought text instead of
            // a second purchase flow.
            if (!prefs.isPurchased) {
                billingHelperOneTime!!.purchaseProduct(resources!!
                    .getString(R.string.product_id_purchase))
            } else {       
                Toasty.info(mContext!!, 
                        resources!!.getString(R.string.premium_already_bought), Toast.LENGTH_LONG).show()
            }
        })

    }

    override fun theSKUList(skulist: MutableList<SkuDetails>) {
    }

    /**
     * The text is the first title string, the price and the second info string, joined by single
     * spaces.
     */
    override fun ThePurchaseInfo(sku: String, price: String) {

        activityPremiumBinding.priceinfo.text =
            (resources.getString(R.string.title_the_price_is) + " " + price + " " + resources.getString(R.string.title_the_price_is_info_two))
    }

    companion object {
    }
}
