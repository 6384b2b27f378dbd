/*
 * Tracks Google Play subscriptions for four product ids taken from string resources and stores
 * whether one is owned in Prefs. Building the object reads the ids and starts the billing
 * connection. When setup returns OK, the helper fetches SKU details, which go to the context as
 * PriceInfo, and queries existing subscriptions. purchaseProduct can start a billing flow only
 * after those details have arrived. Results come back through onPurchasesUpdated, which
 * acknowledges new purchases and sets the subscription flag. checkPurchase() with no arguments
 * merges the subscription and one-time flags into isPurchased.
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
import com.android.billingclient.api.SkuDetailsResponseListener
import es.dmoral.toasty.Toasty
import net.brararix.wortsuchesprachen.android.wordsearch.R
import net.brararix.wortsuchesprachen.android.wordsearch.utilskotlin.Prefs

class BillingHelperSubscriptionSubsPrefMultiSKUS(context: Context,private var theactivity: Activity): PurchasesUpdatedListener, AcknowledgePurchaseResponseListener,
    SkuDetailsResponseListener {
    private val prefs: Prefs
    private val res: Resources
    private var mBillingClient: BillingClient? = null
    /**
     * Holds the four ids in a fixed order, and every ownership check compares against indices 0 to
     * 3. A list with fewer than four entries would throw IndexOutOfBoundsException in those
     * checks.
     */
    private val mSkuList: MutableList<String> = ArrayList()
    /**
     * Stays empty until onSkuDetailsResponse replaces it, so until then purchaseProduct only logs
     * and returns.
     */
    private var mSkuDetailsList: MutableList<SkuDetails> = ArrayList()
    private var context: Context
    private val mContext: Context
    private var getthePriceInfo: PriceInfo
    private var mLastPurchaseClickTime: Long = 0


    init {
        mContext = context
        this.context = mContext as Context
        prefs = Prefs(this.context)
        res = this.context.resources
        // The context must implement PriceInfo, or this cast throws ClassCastException during
        // construction.
        getthePriceInfo = this.context as PriceInfo
        // Runs inside init, so the connection starts as soon as the helper is built.
        initBilling()
    }
    fun initBilling(){
        Log.e("Wordsearch"," Init multi subs billing ")
        mSkuList.add(res.getString(R.string.product_id_subscribe_monthly))
        mSkuList.add(res.getString(R.string.product_id_subscribe_threemonth))
        mSkuList.add(res.getString(R.string.product_id_subscribe_yearly))
        mSkuList.add(res.getString(R.string.product_id_subscribe))
        Log.e("Wordsearch"," MKULIST Size is "+mSkuList.size)
        setupBillingClient()
        applyUpgrades()
    }
    private fun setupBillingClient() {
        mBillingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        if (mBillingClient != null) {
            // Setup is asynchronous, so the detail query and the purchase query run only from the
            // OK callback. A disconnect is only logged, and the client stays in mBillingClient.
            mBillingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val billingResponse = billingResult.responseCode
                    if (billingResponse == BillingClient.BillingResponseCode.OK) {
                        getAvailableProducts()
                        queryPurchaseList()
                    }

                }


                override fun onBillingServiceDisconnected() {
                    Log.e("Wordsearch","onBillingServiceDisconnected")
                }
            })
        }
    }

    fun queryPurchaseList(){
        if (mBillingClient!=null){
            mBillingClient!!.queryPurchasesAsync(BillingClient.SkuType.SUBS) { billingResult,list-> checkPurchase(billingResult,list)
            }
        }
    }
    /**
     * Clears the flag first, so it ends up true only if this result holds an acknowledged purchase
     * with one of the four ids, or a purchased but unacknowledged one that applyPurchase marks.
     * For example, an empty list leaves it false, and one acknowledged yearly purchase sets it
     * true. bresult is not examined.
     */
    fun checkPurchase(bresult: BillingResult, list:List<Purchase>){
        prefs.subscriptionPurchase = false
        if (list.isNotEmpty()) {
            for (purchase in list) {
                if (purchase.isAcknowledged) {
                    for (s in purchase.skus) {
                        Log.e("Wordsearch", s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                            Log.e("Wordsearch", " Product is subscribed")
                                prefs.subscriptionPurchase = true
                        }
                    }
                }
                // This second pass acknowledges matching purchases that are purchased but not yet
                // acknowledged, once for each matching id. The flag is set right away and does not
                // wait for the acknowledge response.
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    for (s in purchase.skus) {
                        Log.e("Wordsearch",s)
                        if (s == mSkuList[0] || s == mSkuList[1] || s  == mSkuList[2] || s == mSkuList[3] ) {
                            Log.e("Wordsearch" , " Product purchasequery is purchased")
                            if (!purchase.isAcknowledged) {
                                Log.e("Wordsearch", " Product purchasequery is purchased but not acknowledged")
                                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.purchaseToken)
                                    .build()
                                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
                                applyPurchase(purchase)
                            }
                        }
                    }
                }
            }
            prefs.subscriptionPurchase
        }
    }
    /**
     * Works like the second pass of checkPurchase but never clears the flag first, so it can only
     * turn the subscription on.
     */
    fun acknowledgeUnacknowledgedPurchases() {
        if (mBillingClient != null) {
            mBillingClient!!.queryPurchasesAsync(
                BillingClient.SkuType.SUBS
            ) { billingResult, list ->
                if (list.isNotEmpty()) {
                    for (purchase in list) {
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                            for (s in purchase.skus) {
                                Log.e("Wordsearch", s)
                                if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                                    Log.e("Wordsearch", " Product purchasequery is purchased")
                                    if (!purchase!!.isAcknowledged) {
                                        Log.e("Wordsearch", " Product purchasequery is purchased but not acknowledged")
                                        val acknowledgePurchaseParams =
                                            AcknowledgePurchaseParams.newBuilder()
                                                .setPurchaseToken(purchase.purchaseToken)
                                                .build()
                                        mBillingClient!!.acknowledgePurchase(
                                            acknowledgePurchaseParams,
                                            this@BillingHelperSubscriptionSubsPrefMultiSKUS
                                        )
                                        applyPurchase(purchase)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Callback for querySkuDetailsAsync. On OK, the list is asserted non-null, stored and passed
     * to the PriceInfo host. Any other code keeps the previous list.
     */
    override fun onSkuDetailsResponse(
        billingResult: BillingResult,
        skuDetailsList: MutableList<SkuDetails>?
    ) {
        var billingResponse = billingResult.responseCode
        Log.e("Wordsearch","SKU Details Response called ")
        if (billingResponse == BillingClient.BillingResponseCode.OK) {
            mSkuDetailsList = skuDetailsList!!
            getthePriceInfo.theSKUList(mSkuDetailsList)
        }
    }
    private fun getAvailableProducts() {
        // If the client is not ready, no query is made and mSkuDetailsList stays as it was.
        if (mBillingClient!!.isReady) {
            val params = SkuDetailsParams.newBuilder()
                .setType(BillingClient.SkuType.SUBS)
                .setSkusList(mSkuList).build()
            mBillingClient!!.querySkuDetailsAsync(params, this)
        }
    }
    /**
     * Receives the results of launchBillingFlow.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        Log.e("Wordsearch"," onPurchasesUpdated Called")
        var billingResponse = billingResult.responseCode
        // Any other outcome shows the problem message, including a non-OK code or OK with a null
        // list.
        if (billingResponse == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }

        } else{
            Toasty.error(context,res.getString(R.string.sub_purchase_problem),Toast.LENGTH_LONG).show()
        }
    }
    /**
     * A PURCHASED purchase is marked owned whatever the acknowledge result turns out to be. A
     * PENDING one is only logged, so the flag changes only when a later query sees it purchased.
     */
    private fun handlePurchase(purchase: Purchase) {
        Log.e("Wordsearch", " Handle purchase called")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            Log.e("Wordsearch", " The subscription purchased ")
            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                mBillingClient!!.acknowledgePurchase(acknowledgePurchaseParams, this)
            }
            applyPurchase(purchase)
        }
        if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
            Log.e("Wordsearch", " The subscription is pending / purchase not compleated")
        }
    }

    /**
     * Shows the success message only when an acknowledge returns OK. Failed acknowledgements show
     * nothing.
     */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            Toasty.error(context,res.getString(R.string.sub_purchase_success),Toast.LENGTH_LONG).show()

        }
    }
    /**
     * Only ever sets the flag to true, and only when the purchase holds one of the four ids.
     * Clearing it happens only in checkPurchase(BillingResult, List).
     */
    private fun applyPurchase(purchase: Purchase) {
        for (s in purchase.skus){
            Log.e("Wordsearch",s)
            if (s == mSkuList[0] || s == mSkuList[1] || s == mSkuList[2] || s == mSkuList[3]) {
                prefs.subscriptionPurchase = true
            }
        }
        prefs.subscriptionPurchase
    }
    private fun applyUpgrades(){
    }
    fun queryPurchases() {
        acknowledgeUnacknowledgedPurchases()
    }
    fun endConnection(){
        if (mBillingClient != null){
            mBillingClient!!.endConnection()
        }
    }
    /**
     * Searches the stored details for an exact id match and launches the flow for the first match.
     * For example, asking for "x" when only monthly and yearly details are loaded finishes the
     * loop without doing anything.
     */
    fun purchaseProduct(sku:String){
        if (mSkuDetailsList.isNotEmpty()) for (billingSKU in mSkuDetailsList) {
            Log.e("Wordsearch", " SKUDetailsList size is " + mSkuDetailsList.size )
            if (sku == billingSKU.sku) {
                Log.e("Wordsearch", " SKU found")
                val billingflowparams = BillingFlowParams.newBuilder().setSkuDetails(billingSKU).build()
                mBillingClient!!.launchBillingFlow(theactivity, billingflowparams)
                break
            }
        } else  Log.e("Wordsearch"," Purchasebutton skudetails is empty")
    }

   /**
    * Reads only the stored flags, so it reflects the queries only after their callbacks have run.
    * For example, subscriptionPurchase false and oneTimePurchase true give isPurchased true.
    */
   fun checkPurchase(){
       prefs.isPurchased = prefs.subscriptionPurchase || prefs.oneTimePurchase
   }
}
