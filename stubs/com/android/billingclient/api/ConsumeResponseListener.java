/* Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store: see BillingClient. */
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult result, String purchaseToken);
}
