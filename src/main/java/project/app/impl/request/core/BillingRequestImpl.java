/*
 * connect builds the billing client once on the BillingObserver's listeners, registers this object
 * with the observer, and starts the connection while the observer is not marked connected. The
 * observer relays results back. A successful setup queries in-app purchases, and both that query's
 * result and later purchase updates go to acknowledge. The callbacks use the observer field, so
 * they rely on connect having set it.
 */
package project.app.impl.request.core;

import app.billing.BillingObserver;
import app.locator.ServiceLocator;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import project.app.api.billing.core.BillingCallbacks;
import project.app.api.billing.core.BillingListener;
import project.app.api.request.core.BillingRequest;

import java.util.List;

/**
 * Builds the billing client on BillingObserver's listeners. Once connected it queries the user's
 * in-app purchases and acknowledges each purchased one not yet acknowledged.
 */
public class BillingRequestImpl implements BillingRequest, BillingCallbacks {

    private BillingObserver observer;

    @Override
    public void connect() {
        if (observer == null) {
            // The cast requires the registered BillingListener to be a BillingObserver; any other
            // implementation throws ClassCastException.
            observer = (BillingObserver) ServiceLocator.get(BillingListener.class);
            observer.billingClient = BillingClient.newBuilder(ServiceLocator.getApplication())
                    .setListener(observer.purchasesUpdatedListener)
                    .enablePendingPurchases()
                    .build();
            observer.add(this);
        }
        // This check runs on every call, so a later connect starts the connection again while the
        // observer's connected flag is false.
        if (!observer.connected) {
            observer.billingClient.startConnection(observer.stateListener);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            observer.billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, observer.purchasesListener);
        }
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases) {
        acknowledge(result, purchases);
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        acknowledge(result, purchases);
    }

    private void acknowledge(BillingResult result, List<Purchase> purchases) {
        // A non-OK response or a null list acknowledges nothing.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            // Pending purchases, allowed by enablePendingPurchases, are skipped until an update
            // reports them as purchased.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                observer.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), observer.acknowledgeListener);
            }
        }
    }
}
