/*
 * Wraps a Google Play Billing client for a single subscription product and records in Prefs
 * whether that product is subscribed. Construction runs initBilling, which registers the SKU and
 * starts the connection. Once setup reports OK, getAvailableProducts fills mSkuDetailsList and
 * passes the price to PriceInfo, while queryPurchaseList recomputes the subscription flag.
 * purchaseProduct can only launch a flow after that list is filled, and its results come back
 * through onPurchasesUpdated and handlePurchase. Acknowledgement results land in
 * onAcknowledgePurchaseResponse, and endConnection closes the client.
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
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

import es.dmoral.toasty.Toasty

import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

/**
 * mContext must not be null, because init dereferences it with !! and would throw before any
 * billing setup. The instance acts as both the purchases-updated listener and the acknowledgement
 * listener.
 */
class BillingHelperSubscriptionSubsPref(mContext: Context?, activity: Activity, sku: String, priceIno: PriceInfo) : PurchasesUpdatedListener,
    AcknowledgePurchaseResponseListener {

    // BillingClient instance
    private var mBillingClient: BillingClient? = null

    // Store our context
    private val mContext: Context?

    // Store the SKU (Product ID) of our in-app product
    private val mSkuList: MutableList<String> = ArrayList()

    /**
     * Stays empty until a SKU details query succeeds, and purchaseProduct searches only this list.
     */
    private var mSkuDetailsList: List<SkuDetails>
    private val context: Context
    private val theactivity:Activity
    private var mLastPurchaseClickTime: Long = 0
    private val prefs: Prefs
    private val skuname : String
    private val res:Resources
    private val getthePriceInfo : PriceInfo

    /**
     * Every field is assigned before initBilling runs, since the billing callbacks started there
     * read prefs, skuname and res.
     */
    init {
        this.mContext = mContext
        mSkuDetailsList = ArrayList()
        context = this.mContext!!
        theactivity = activity
        prefs = Prefs(context)
        skuname = sku
        res=context.resources
        getthePriceInfo = priceIno
        initBilling()

    }

    /**
     * Each call appends skuname again and builds a new client that replaces the previous
     * reference, so a second call leaves a duplicate in mSkuList.
     */
    fun initBilling(){
        mSkuList.add(skuname)
        setupBillingClient()
        this.applyUpgrades()

    }


    /**
     * Set up the BillingClient.
     */
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        mBillingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Products and purchases are queried only on an OK setup, so on any other code
                // mSkuDetailsList stays empty and the flag is left as stored.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    getAvailableProducts()
                    queryPurchaseList()
                }
            }

            // A disconnect is only logged and nothing reconnects, so later isReady checks fail and
            // purchaseProduct dereferences a disconnected client.
            override fun onBillingServiceDisconnected() {
                Log.e("Wordsearch", "onBillingServiceDisconnected")
            }
        })
    }

    fun queryPurchaseList(){

        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS
        ) { billingResult, list -> checkPurchase(billingResult,list) }
    }

    /**
     * The flag is cleared first, so it ends true only if this pass finds a purchase for skuname.
     * For example, one PURCHASED but unacknowledged purchase of skuname skips the first block,
     * gets an acknowledgement request in the second, and applyPurchase sets true. An empty list
     * leaves the flag false.
     */
    fun checkPurchase(bresult: BillingResult, list: MutableList<Purchase>){
        prefs.setSubscriptionPurchase(false)
        if (!list.isEmpty()) {
            for (purchase in list) {
               if(purchase.isAcknowledged){
                    for (s in purchase.skus) {
                        Log.e("Wordsearch", s)
                        if(s.equals(skuname)){
                            Log.e("Wordsearch", " Product is subscribed")
                            prefs.setSubscriptionPurchase(true)

                        }
                    }

                }

               if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("Wordsearch", s)
                        if(s.equals(skuname)){
                            Log.e("Wordsearch", " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Wordsearch", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                    .newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)
                                applyPurchase(purchase)
                            }

                        }
                    }

                }
            }
          prefs.getSubscriptionPurchase()

        }


    }

    /**
     * Repeats the PURCHASED branch of checkPurchase without first clearing the flag, so it can set
     * the subscription true but never revoke it.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        mBillingClient?.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult, list ->
            if (!list.isEmpty()) {
                for (purchase in list) {
                    if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
                        for (s in purchase.skus) {
                            Log.e("Wordsearch", s)
                            if(s.equals(skuname)){
                                Log.e("Wordsearch", " Product purchasequery is purchased")
                                if (!purchase.isAcknowledged) {
                                    Log.e("Wordsearch", " Product purchasequery is purchased but not acknowledged")
                                    val acknowledgePurchaseParams = AcknowledgePurchaseParams
                                        .newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build()
                                    mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)


                                    applyPurchase(purchase)
                                }

                            }
                        }

                    }
                }
            }
        }
    }

    /**
     * Queries the [SkuDetails] of the subscription and passes the price of the
     * subscribe product to [PriceInfo].
     */
    private fun getAvailableProducts() {
        // Without a ready connection no details are requested and the price never reaches
        // PriceInfo.
        if (mBillingClient!!.isReady) {
            var params =  SkuDetailsParams.newBuilder()
                .setSkusList(mSkuList)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            mBillingClient!!.querySkuDetailsAsync(params
            ) { billingResult, mSkuDetailsList ->
                // Process the result.


                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The lambda parameter shadows the field of the same name, so this. is needed
                    // to store the result. The !! throws if the library passes a null list with an
                    // OK code.
                    this.mSkuDetailsList = mSkuDetailsList!!
                    if (!mSkuDetailsList.isNullOrEmpty()) {
                        for (skuDetails in mSkuDetailsList) {
                            val sku = skuDetails.sku
                            val price = skuDetails.price
                            // Matches against the product_id_subscribe resource rather than
                            // skuname, so the price is forwarded only when the returned SKU equals
                            // that resource value.
                            if (res.getString(R.string.product_id_subscribe) == sku) {
                                Log.e("Wordsearch"," The price is "+price)
                            try {
                                // Exceptions thrown by PriceInfo are caught and printed so the
                                // loop over the remaining details continues.
                                getthePriceInfo.ThePurchaseInfo(sku,price)
                            }catch (e:java.lang.Exception){
                                e.printStackTrace()
                            }


                            }

                        }
                    Log.e("Wordsearch"," SKU Detailist is not emptry")
                    }

                }
            }
        }
    }

    /**
     * Called by [Google Play Billing Library][BillingClient] when new purchases are detected.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        Log.e("Wordsearch"," onPurchasesUpdated Called" )

        // Any non-OK code, including a user cancelling the flow, and an OK code with a null list
        // both show the problem toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else {

            Toasty.error(context, res.getString(R.string.sub_purchase_problem), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * If the state is  PURCHASED,
     * The user has successfully purchased the item
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Wordsearch", " Handle purchase called")

        // Only PURCHASED grants the subscription. PENDING is merely logged, and the flag changes
        // only when a later query or update reports it purchased.
        if (purchase.purchaseState ==  Purchase.PurchaseState.PURCHASED) {
            Log.e("Wordsearch", " The subscription purchased ")
            // Grant entitlement to the user.
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams,this)


            }
            // The flag is set immediately, before the acknowledgement result arrives and whether
            // or not the purchase was already acknowledged.
            applyPurchase(purchase)
        }
        if(purchase.purchaseState == Purchase.PurchaseState.PENDING){
            Log.e("Wordsearch", " The subscription is pending / purchase not compleated")
        }

    }

    /**
     * Only an OK acknowledgement shows the success message; other codes pass silently.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context, res.getString(R.string.sub_purchase_success), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Sets the flag true when any SKU of the purchase equals skuname; it never sets it false.
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus) {
            Log.e("Wordsearch", s)
            if (s.equals(skuname)) {
                prefs.setSubscriptionPurchase(true)
            }
        }
        prefs.getSubscriptionPurchase()

    }

    private fun applyUpgrades() {
    }

    /**
     * Delegates to acknowledgeUnacknowledgedPurchases, so it never clears the stored subscription
     * flag.
     */
    fun queryPurchases(){
        acknowledgeUnacknowledgedPurchases()
    }

    /**
     * The null check covers an instance whose client was never built.
     */
    fun endConnection(){
        if (mBillingClient != null) {
            mBillingClient!!.endConnection()
        }
    }
    /**
     * Start a purchase flow
     */
    fun purchaseProduct(sku: String) {
            // Relies on details loaded by getAvailableProducts. The first detail whose SKU equals
            // the argument launches the flow and returns, and the outcome arrives in
            // onPurchasesUpdated. A filled list with no match does nothing and logs nothing beyond
            // the size.
            if (!mSkuDetailsList.isNullOrEmpty()) {
                for (skuDetails in mSkuDetailsList) {
                    Log.e("Wordsearch"," SKUDetailsList size is "+mSkuDetailsList.size)
                    if (sku.equals(skuDetails.sku)) {
                        Log.e("Wordsearch", " SKU found")

            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
            mBillingClient!!.launchBillingFlow(theactivity, flowParams)
                        return

                    }
                }
            }
        else{
            Log.e("Wordsearch"," Purchasebutton skudetails is empty")
        }
    }



}
