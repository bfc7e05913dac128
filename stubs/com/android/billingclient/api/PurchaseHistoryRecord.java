/* Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store: see BillingClient. */
package com.android.billingclient.api;

/** A past purchase: this stand-in has no history. */
public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
