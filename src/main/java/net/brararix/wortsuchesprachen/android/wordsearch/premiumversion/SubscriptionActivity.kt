/*
 * A full-screen offer page that starts a subscription purchase through
 * BillingHelperSubscriptionSubsPref. The activity hands itself to the helper as the PriceInfo
 * callback, so the price it reports arrives in ThePurchaseInfo and fills the price text; the SKU
 * list callback does nothing. The purchase button checks prefs.isPurchased, which onResume
 * recomputes from the one-time and subscription flags. Because onResume always runs before the
 * user can tap, the check sees the flags as they stood at the last resume.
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
import net.brararix.wortsuchesprachen.android.wordsearch.billing.BillingHelperSubscriptionSubsPref
import net.brararix.wortsuchesprachen.android.wordsearch.billing.PriceInfo
import net.brararix.wortsuchesprachen.android.wordsearch.databinding.ActivityPremiumSubscriptionBinding
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class SubscriptionActivity : AppCompatActivity(), PriceInfo {

    private lateinit var preferences: SharedPreferences

    private lateinit var prefs: Prefs

    private lateinit var mContext: Context

    companion object

    private lateinit var billingHelperSubscriptionSubsPref: BillingHelperSubscriptionSubsPref

    private lateinit var priceInfo: PriceInfo

    override fun theSKUList(skulist: MutableList<SkuDetails>) {

    }

    private lateinit var activityPremiumSubscriptionBinding: ActivityPremiumSubscriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView, which comes
        // further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE) // hide the titlebar
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) // show in fullScreen

        val decorView = window.decorView

        activityPremiumSubscriptionBinding = ActivityPremiumSubscriptionBinding.inflate(layoutInflater)
        setContentView(activityPremiumSubscriptionBinding.root)

        mContext = this@SubscriptionActivity

        prefs = Prefs(mContext)

        // The callback target is this activity itself, so the helper's price reports land in
        // ThePurchaseInfo below.
        priceInfo = this

        val uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
        // Hides the status bar through the decor view as well as through the window flag set
        // above.
        decorView.systemUiVisibility = uiOptions

        val sku_id = resources.getString(R.string.product_id_subscribe)

        // The same product string resource is read again in the click handler, so the helper and
        // the purchase request always name one product.
        billingHelperSubscriptionSubsPref = BillingHelperSubscriptionSubsPref(
            mContext,
            this,
            sku_id, priceInfo
        )

        activityPremiumSubscriptionBinding.premiumbutton.setOnClickListener{

            // Already-owned users get an info toast instead of a second purchase flow.
            if (!prefs.isPurchased) {
                val sku_id_purchase = resources.getString(R.string.product_id_subscribe)
                billingHelperSubscriptionSubsPref.purchaseProduct(sku_id_purchase)
            } else {
                Toasty.info(
                    mContext,
                    getString(R.string.premium_already_bought),
                    Toast.LENGTH_LONG
                )
                    .show()


            }
        }

    }

    override fun ThePurchaseInfo(sku: String, price: String) {

        // For a price of "2,99", the text is the price title, one space, "2,99", two spaces, then
        // the second info string and the subscription message joined with no separator.
        activityPremiumSubscriptionBinding.priceinfo.text =
            resources.getString(R.string.title_the_price_is) + " " + price + "  " + resources.getString(
                R.string.title_the_price_is_info_two) +
                    resources.getString(R.string.subscription_multi_message)

    }

    override fun onResume() {
        super.onResume()

        // Either flag is enough to count as purchased; only when both are false is isPurchased
        // cleared.
        if (prefs.oneTimePurchase || prefs.subscriptionPurchase) {
            prefs.isPurchased = true

        } else {
            prefs.isPurchased = false
        }


    }


}
