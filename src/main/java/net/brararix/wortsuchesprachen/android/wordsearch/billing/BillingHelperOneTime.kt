/*
 * Wraps a Play Billing client for a single in-app product whose id is passed in, keeps its
 * ownership flag in Prefs, and reports its price through PriceInfo. Building the helper queues the
 * id and opens the connection at once. After a successful setup, product details are fetched,
 * which feeds the price callback and later purchaseProduct, and owned purchases are scanned to
 * reset and set the stored flag. A purchase started by purchaseProduct comes back through
 * onPurchasesUpdated to handlePurchase, which either acknowledges and records a non-consumable or
 * consumes a consumable. The consumable flag decides at each step whether the stored flag is
 * written at all.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.billing

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

/**
 * mContext must be non-null, since the init block dereferences it with !! for Prefs and resources,
 * so a null context throws during construction.
 */
class BillingHelperOneTime(mContext: Context?,activity:Activity,sku:String,consumable:Boolean,priceIno:PriceInfo) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener, ConsumeResponseListener {
    private var mBillingClient: BillingClient? = null
    private val mContext: Context?
    private val mSkuList: MutableList<String?>
    /**
     * Stays empty until the asynchronous details query succeeds and replaces it; purchaseProduct
     * checks it before launching anything.
     */
    private var mSkuDetailsList: MutableList<SkuDetails>
    private var context: Context?
    private var theactivity:Activity
    private val prefs: Prefs
    private var mLastPurchaseClickTime:Long = 0
    private var skuname:String
    /**
     * When true, bought items are consumed and the one-time flag in prefs is never written by this
     * class.
     */
    private var isconsumable:Boolean
    private var res:Resources
    /**
     * Receives the product id and formatted price once details for the matching id arrive.
     */
    private var getthePriceInfo:PriceInfo

    init {
        this.mContext = mContext
        mSkuList = ArrayList<String?>()
        mSkuDetailsList = ArrayList<SkuDetails>()
        context = mContext
        this.theactivity = activity
        prefs = Prefs(mContext!!)
        skuname = sku
        isconsumable = consumable
        res = context!!.resources
        getthePriceInfo = priceIno
        // Connecting starts inside init, so every field above must already be assigned, because
        // the connection callbacks read them.
        initBilling()
    }


    fun initBilling() {
        // mSkuList holds just this id, so the details query asks for a single product.
        mSkuList.add(skuname)
        setupBillingClient()
        applyUpgrades()
    }


    private fun setupBillingClient() {
        // enablePendingPurchases lets purchases arrive in PENDING state, and handlePurchase leaves
        // those untouched until they turn PURCHASED.
        mBillingClient = BillingClient.newBuilder(context!!)
            .enablePendingPurchases()
            .setListener(this).build()
        if (mBillingClient != null) {
            mBillingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Details and purchases are requested only after an OK setup; on any other
                    // code nothing is fetched, and purchaseProduct finds an empty list.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }
                }

                // Only logs here; this class attempts no reconnection, so later calls go to a
                // disconnected client.
                override fun onBillingServiceDisconnected() {
                    Log.e("Wordsearch", "onBillingServiceDisconnected")
                }
            })
        }
    }

    // Queries the user's one time purchases and checks them against the SKU
    fun queryPurchaseList() {
        if (mBillingClient != null) {
            mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP
            ) { billingResult: BillingResult, list: MutableList<Purchase> ->
                checkPurchase(
                    billingResult,
                    list
                )
            }
        }
    }

    // Sets the one time purchase flag when an acknowledged purchase matches the SKU
    fun checkPurchase(bresult: BillingResult, list: List<Purchase>) {
        // The flag is cleared first for a non-consumable, so it ends true only if this query
        // returns an acknowledged purchase containing skuname. For example, a list with one
        // acknowledged purchase for another id leaves it false.
        if(!isconsumable)
            prefs.setOneTimePurchase(false)
        // An empty list skips the loop, which leaves a non-consumable's flag at the false set just
        // above.
        if (!list.isEmpty()) {
            for (purchase in list) {
                if(purchase.isAcknowledged) { // only acknowledged purchases count
                    // One purchase can cover several ids, and a match on any of them sets the
                    // flag.
                    for (coursename: String in purchase.skus) {
                        Log.e("Wordsearch", coursename)
                        if (coursename == skuname) {
                            Log.e("Wordsearch", " Product one time purchase is found and purchased")
                            if(!isconsumable)
                                prefs.setOneTimePurchase(true)
                        }
                    }
                }
            }
            if(!isconsumable)
                prefs.oneTimePurchase
        }
    }

    // Acknowledges purchased non-consumable items of this SKU, or consumes consumable ones
    fun acknowledgeUnacknowledgedPurchases() {
        // Unlike checkPurchase, this filters on purchaseState PURCHASED rather than on
        // acknowledgement, so it also reaches purchases that were never acknowledged.
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.INAPP
        ) { billingResult: BillingResult, list: MutableList<Purchase> ->
            if (!list.isEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        for (coursename: String in purchase.skus) {
                            Log.e("Wordsearch", coursename)
                            if (coursename == skuname) {
                                if(!isconsumable){
                                    Log.e("Wordsearch", " Product onetimepurchase is purchased")
                                    if (!purchase.isAcknowledged) {
                                        Log.e("Wordsearch",
                                            " Product purchaseonetime is purchased but not acknowledged")
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken).build()
                                        // The acknowledgement result arrives later in
                                        // onAcknowledgePurchaseResponse, but applyPurchase sets
                                        // the flag right away without waiting for it.
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams, this)
                                        applyPurchase(purchase)
                                    }

                                }else{
                                    // Consumables are consumed on every pass whatever their
                                    // acknowledgement state, which lets the product be bought
                                    // again.
                                    consumePurchase(purchase)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getAvailableProducts() {
        // If the client is not ready, no details are requested and mSkuDetailsList keeps its
        // previous contents.
        if (mBillingClient!!.isReady) {
            val skuDetailsParams = SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            mBillingClient!!.querySkuDetailsAsync(
                skuDetailsParams
            ) { billingResult: BillingResult, mSkuDetailsList: MutableList<SkuDetails>? ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The lambda parameter shadows the field, so this line stores the fresh result
                    // into the field that purchaseProduct searches.
                    this.mSkuDetailsList = mSkuDetailsList!!
                    for (details: SkuDetails in mSkuDetailsList) {
                        val thesku = details.sku
                        val price = details.price
                        // The price is reported only when the returned id equals the
                        // product_id_purchase string resource, not skuname, so a helper built for
                        // a different id never calls PriceInfo.
                        if (res.getString(R.string.product_id_purchase) == thesku){
                            Log.e("Wordsearch", " The price is $price")
                            // Exceptions from the PriceInfo implementation are caught and printed,
                            // so they do not escape the billing callback.
                            try {
                                getthePriceInfo.ThePurchaseInfo(thesku,price)
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                        }

                    }
                }
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: MutableList<Purchase>?
    ) {
        Log.e("Wordsearch", "on purchase updated called")
        // Any non-OK code, including a user cancel, and a null list both lead to the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    private fun handlePurchase(purchase: Purchase) {
        Log.e("Wordsearch", " Handle purchase called")
        // Only completed purchases are granted or consumed.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if(!isconsumable) {
                if (!purchase.isAcknowledged) {
                    // Acknowledge purchase and grant the item to the user
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken).build()
                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                }
                // This runs even when the purchase was already acknowledged, so any completed
                // purchase for this id that is delivered sets the flag.
                applyPurchase(purchase)
            }else{
                consumePurchase(purchase)
            }
        } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            // Pending purchases are left until they complete
        }
    }

    /**
     * Handles acknowledgements from both handlePurchase and acknowledgeUnacknowledgedPurchases; a
     * non-OK result shows nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context!!, res.getString(R.string.inapp_purchase_success), Toast.LENGTH_LONG).show()
        }
    }

    private fun applyPurchase(purchase: Purchase) {
        // Only an id equal to skuname sets the flag, and nothing here clears it, so other ids
        // leave it unchanged.
        for (coursename: String in purchase.skus) {
            Log.e("Wordsearch", coursename)
            if (coursename == skuname){
                prefs.setOneTimePurchase(true)
            }

        }
        prefs.oneTimePurchase
    }

    /**
     * The outcome is reported asynchronously to onConsumeResponse on this helper.
     */
    fun consumePurchase(purchase: Purchase) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()

        mBillingClient?.consumeAsync(consumeParams, this)
    }

    /**
     * Only success is logged. A failed consume leaves the purchase owned, and the next
     * acknowledgeUnacknowledgedPurchases pass consumes it again.
     */
    override fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            Log.e("Wordsearch", " Purchase sucessfully consumed ")
        }
    }

    /**
     * Re-runs the acknowledge-or-consume scan over all owned in-app purchases for this id.
     */
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * initBilling is the only path in this class that builds and connects a new client after this.
     */
    fun endConnection() {
        mBillingClient?.endConnection()
    }

    /**
     * Searches the cached details for the given id and launches the flow on the stored activity,
     * with the result arriving in onPurchasesUpdated. Before details load, it only logs.
     */
    fun purchaseProduct(sku: String) {
        if (!mSkuDetailsList.isEmpty()) {
            for (details in mSkuDetailsList) {
                Log.e("Wordsearch", " SKUDetailsList size is " + mSkuDetailsList.size)
                if (sku == details.sku) {
                    Log.e("Wordsearch", " SKU found")
                    val billingFlowParams =
                        BillingFlowParams.newBuilder().setSkuDetails(details).build()
                    mBillingClient!!.launchBillingFlow(theactivity, billingFlowParams)
                    // Stops at the first matching entry.
                    break
                }
            }
        } else Log.e("Wordsearch", " Purchasebutton skudetails is empty")
    }

    private fun applyUpgrades() {
    }



}
