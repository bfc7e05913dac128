/* Stand-in for Google Play Billing (com.android.billingclient:billing), which needs the Play Store: see BillingClient. */
package com.android.billingclient.api;

/** A purchase the user owns: created only by code among the tests (this stand-in sells nothing). */
public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String purchaseToken;
    boolean acknowledged;

    Purchase(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
