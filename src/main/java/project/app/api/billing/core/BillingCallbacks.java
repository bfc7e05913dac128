/*
 * Lists the billing client's results as callbacks with empty default bodies, so an implementer
 * overrides only the results it acts on. Each callback gets the BillingResult, whose response code
 * reports success, along with that call's data.
 */
package project.app.api.billing.core;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface BillingCallbacks {

    default void onBillingSetupFinished(BillingResult result) {
    }

    default void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
    }

    default void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
    }

    default void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> records) {
    }

    default void onConsumeResponse(BillingResult result, String purchaseToken) {
    }

    /**
     * BillingRequestImpl overrides this and onPurchasesUpdated so that purchases found either way
     * are acknowledged.
     */
    default void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
    }

    default void onAcknowledgePurchaseResponse(BillingResult result) {
    }
}
