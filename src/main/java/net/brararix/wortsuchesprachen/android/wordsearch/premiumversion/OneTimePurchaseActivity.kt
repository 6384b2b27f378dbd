/*
 * Shows a full-screen screen for a one-time premium purchase. onCreate hides the title and status
 * bar and inflates the layout. It then creates BillingHelperOneTime with the purchase product id
 * and this activity as its PriceInfo callback. The helper reports the price through
 * ThePurchaseInfo, which fills the price text. The button starts a purchase unless Prefs already
 * marks the app as purchased. onResume recomputes that mark from the one-time and subscription
 * flags.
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
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPremiumOnetimeBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class OneTimePurchaseActivity : AppCompatActivity(), PriceInfo {


    private lateinit var priceInfo: PriceInfo
    private lateinit var billingHelperOneTime: BillingHelperOneTime
    private var preferences: SharedPreferences? = null
    private lateinit var prefs: Prefs
    private lateinit var mContext: Context
    private lateinit var activityPremiumOnetimeBinding: ActivityPremiumOnetimeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window
            .setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decorView = window.decorView
        mContext = this
        prefs = Prefs(mContext)
        // The activity is its own PriceInfo, so the billing helper's callbacks land in theSKUList
        // and ThePurchaseInfo below.
        priceInfo = this
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        activityPremiumOnetimeBinding = ActivityPremiumOnetimeBinding.inflate(layoutInflater)
        setContentView(activityPremiumOnetimeBinding.root)
        billingHelperOneTime = BillingHelperOneTime(mContext, this, resources.getString(R.string.product_id_purchase), false, priceInfo)

        activityPremiumOnetimeBinding.premiumbutton.setOnClickListener(View.OnClickListener {
            // Reads the isPurchased value last written by onResume, which runs before the user can
            // tap.
            if (!prefs.isPurchased) {
                billingHelperOneTime.purchaseProduct(resources
                    .getString(R.string.product_id_purchase))
            } else {
                Toasty.info(mContext, "You have already bought the premium version !", Toast.LENGTH_LONG).show()
            }
        })

    }

    /**
     * The SKU list is ignored; only the single price callback updates the screen.
     */
    override fun theSKUList(skulist: MutableList<SkuDetails>) {

    }

    override fun ThePurchaseInfo(sku: String, price: String) {

        // Joins the two string resources around the price with single spaces, for example "A" + "
        // " + "2.99" + " " + "B" gives "A 2.99 B".
        activityPremiumOnetimeBinding.priceinfo.text = (resources.getString(R.string.title_the_price_is) + " " + price 
                + " " + resources.getString(R.string.title_the_price_is_info_two))
    }

    override fun onResume() {
        super.onResume()
        // isPurchased becomes true if either purchase flag is set and false only when both are
        // unset.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }
    }

    companion object {
    }
}
