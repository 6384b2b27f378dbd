/*
 * Callback contract a billing host implements to receive loaded subscription SKU details.
 */
package net.brararix.wortsuchesprachen.android.wordsearch.billing

import com.android.billingclient.api.SkuDetails

interface PriceInfo  {
    fun theSKUList(skulist: MutableList<SkuDetails>)
    fun ThePurchaseInfo(sku:String, price:String)
}
