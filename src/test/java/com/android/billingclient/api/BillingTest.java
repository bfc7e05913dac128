/*
 * Checks the billing connection the app makes at start and what the observer reports for an unpaid
 * and a paid user. Purchases are placed in BillingClient.OWNED before a listener is added. unpaid
 * clears that set after each test, so one test's purchase does not make the next user paid.
 * Listeners record each callback as a short string in heard, which the tests poll with Idle.until.
 */
package com.android.billingclient.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.billing.BillingObserver;
import app.locator.ServiceLocator;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import project.app.api.billing.core.BillingCallbacks;
import project.app.api.billing.core.BillingListener;
import testing.Idle;

/** Billing as the app connects at start; in this package so that a test alone can make the user paid. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * The cast gives access to the observer's connected field.
     */
    private final BillingObserver observer = (BillingObserver) ServiceLocator.get(BillingListener.class);
    private final List<String> heard = new ArrayList<>();

    @After
    public void unpaid() {
        BillingClient.OWNED.clear();
    }

    private void listen() {
        observer.add(new BillingCallbacks() {
            @Override
            public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
                heard.add("purchases:" + purchases.size());
            }

            @Override
            public void onAcknowledgePurchaseResponse(BillingResult result) {
                heard.add("acknowledged:" + result.getResponseCode());
            }
        });
    }

    @Test
    public void atStartBillingConnectsAndFindsTheUserUnpaid() {
        listen();
        // The purchase query is answered once billing is connected; with OWNED empty, the list it
        // reports is empty.
        Idle.until(() -> !heard.isEmpty());
        assertTrue(observer.connected);
        assertEquals(List.of("purchases:0"), heard);
    }

    @Test
    public void aPaidUsersPurchaseIsAcknowledgedAndTheObserverTold() {
        Purchase purchase = new Purchase("token-1");
        BillingClient.OWNED.add(purchase);
        listen();
        // Two callbacks are expected: the query with one purchase, then the acknowledgement of
        // that purchase.
        Idle.until(() -> heard.size() == 2);
        assertEquals(List.of("purchases:1", "acknowledged:" + BillingClient.BillingResponseCode.OK), heard);
        assertTrue(purchase.isAcknowledged());
    }
}
