/*
 * Each call builds a new BillingClient whose purchase listener updates the shared premium flag.
 * isUserPremium connects and queries subscriptions in the background, returning the flag as it
 * stood before that query. purchase connects and then launches the purchase flow, whose outcome
 * reaches the same listener.
 */
package com.dalridex.pardis.Utils

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import online.raltalix.vpn.android.client.App
import util.AppLog

/**
 * The premium subscription through Play Billing. The user is premium only while billing reports
 * the subscription as purchased; the answer is kept from the last query.
 */
object BillingUtils {
    const val PRODUCT_PREMIUM = "premium_subscription"

    @Volatile
    private var premium = false

    private fun client(context: Context?): BillingClient =
        BillingClient.newBuilder(context).enablePendingPurchases().setListener { result, purchases ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                premium = owns(purchases)
            } else if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                AppLog.show(3, context, result.debugMessage)
            }
        }.build()

    private fun owns(purchases: List<Purchase>) = purchases.any {
        PRODUCT_PREMIUM in it.products && it.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    @JvmStatic
    @JvmOverloads
    fun isUserPremium(context: Context? = App.appContext): Boolean {
        val client = client(context)
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // If setup fails, the flag keeps its previous value.
                if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
                // A failed query resets the flag to false rather than keeping the previous answer.
                client.queryPurchasesAsync(BillingClient.ProductType.SUBS) { result, purchases ->
                    premium = result.responseCode == BillingClient.BillingResponseCode.OK && owns(purchases)
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
        // Returns at once, before the query above finishes. A first call gives the initial false
        // unless a purchase already set the flag.
        return premium
    }

    /** Starts the purchase of the premium subscription; the answer arrives in the client's listener. */
    @JvmStatic
    fun purchase(activity: Activity) {
        val client = client(activity)
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductId(PRODUCT_PREMIUM).build())
            }

            override fun onBillingServiceDisconnected() {}
        })
    }
}
