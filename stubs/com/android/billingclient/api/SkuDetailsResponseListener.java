/* Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store: see BillingClient. */
package com.android.billingclient.api;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, java.util.List<SkuDetails> details);
}
