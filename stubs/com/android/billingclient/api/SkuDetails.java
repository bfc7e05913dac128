/* Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store: see BillingClient. */
package com.android.billingclient.api;

/** A product listing: this stand-in lists none. */
public final class SkuDetails {
    private SkuDetails() {
    }
}
