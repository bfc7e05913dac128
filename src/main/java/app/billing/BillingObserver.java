package app.billing;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cm.base.base.im.CMObserver;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import project.app.api.billing.core.BillingCallbacks;
import project.app.api.billing.core.BillingListener;

import java.util.List;

/**
 * 计费观察者
 */
public class BillingObserver extends CMObserver<BillingCallbacks> implements BillingListener {

    /**
     * Becomes true only on an OK setup result and false on disconnect; a failed setup leaves it as
     * it was.
     */
    public boolean connected = false;
    /**
     * Built and assigned by BillingRequestImpl.connect.
     */
    public BillingClient billingClient = null;
    public BillingClientStateListener stateListener = null;
    public SkuDetailsResponseListener skuDetailsListener = null;
    public PurchasesUpdatedListener purchasesUpdatedListener = null;
    public PurchaseHistoryResponseListener purchaseHistoryListener = null;
    public ConsumeResponseListener consumeListener = null;
    public PurchasesResponseListener purchasesListener = null;
    public AcknowledgePurchaseResponseListener acknowledgeListener = null;

    public BillingObserver() {
        super();
        // Listeners are built once here, so every listener field is non-null after construction
        // and the same objects are reused.
        initListeners();
    }

    /**
     * 初始化监听器
     */
    public final void initListeners() {
        // Each listener hands its arguments to dispatchAll unchanged and unchecked, so callbacks receive
        // exactly what the billing library delivered.
        stateListener = new BillingClientStateListener() {


            /**
             * Called to notify that connection to billing service was lost
             * <p>
             * 当与计费服务的连接断开（丢失）时，响应回调
             */
            @Override
            public void onBillingServiceDisconnected() {
                connected = false;
            }

            /**
             * Called to notify that setup is complete.
             * <p>
             * 当设置完成之后，响应回调
             *
             * @param result billing client setup response result
             */
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult result) {
                // The setup result reaches the callbacks whatever its response code, so callbacks
                // must check it themselves; connected is updated first, so callbacks already see
                // the new state.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    connected = true;
                }
                // 迭代回调
                dispatchAll(callback -> callback.onBillingSetupFinished(result));
            }
        };

        // The details list is nullable and is passed on as null, so callbacks must handle a
        // missing list as well as an empty one.
        skuDetailsListener = new SkuDetailsResponseListener() {

            /**
             * Called with the result of a SKU details query.
             * <p>
             * 查询商品详情完成后的响应回调
             *
             * @param result      the response of the SKU details query
             * @param detailsList the queried SKU details
             */
            @Override
            public void onSkuDetailsResponse(@NonNull BillingResult result,
                                             @Nullable List<SkuDetails> detailsList) {
                // 迭代回调
                dispatchAll(callback -> callback.onSkuDetailsResponse(result, detailsList));
            }
        };

        // The purchases list can be null, for example when a purchase fails or is cancelled, and
        // is forwarded without being replaced by an empty list.
        purchasesUpdatedListener = new PurchasesUpdatedListener() {

            /**
             * Called by the Billing Library when new purchases are detected.
             * <p>
             * 当检测到新购买时，由计费库调用的响应回调
             *
             * @param result  billing result response of latest purchases
             * @param purchases latest purchase list
             */
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult result, @Nullable List<Purchase> purchases) {
                // 迭代回调
                dispatchAll(callback -> callback.onPurchasesUpdated(result, purchases));
            }
        };

        // Records may be null and reach the callbacks as null.
        purchaseHistoryListener = new PurchaseHistoryResponseListener() {

            /**
             * 在查询购买历史记录后，会调用此方法提供结果
             *
             * @param result the response of the purchase history result
             * @param records the purchase history result
             */
            @Override
            public void onPurchaseHistoryResponse(@NonNull BillingResult result,
                                                  @Nullable List<PurchaseHistoryRecord> records) {
                // 迭代回调
                dispatchAll(callback -> callback.onPurchaseHistoryResponse(result, records));
            }
        };

        // The purchase token is forwarded with the result, so callbacks can tell which purchase
        // the consume result belongs to.
        consumeListener = new ConsumeResponseListener() {

            /**
             * 消耗响应
             *
             * @param result the response of the consume result
             * @param purchaseToken the purchase token of the consume result
             */
            @Override
            public void onConsumeResponse(@NonNull BillingResult result,
                                          @NonNull String purchaseToken) {
                // 迭代回调
                dispatchAll(callback -> callback.onConsumeResponse(result, purchaseToken));
            }
        };

        // This list is declared non-null but can be empty when nothing is owned.
        purchasesListener = new PurchasesResponseListener() {

            /**
             * 通过queryPurchases API查询完成后，将调用此方法以提供结果
             *
             * @param result the response of the purchases result
             * @param list   the purchases result
             */
            @Override
            public void onQueryPurchasesResponse(@NonNull BillingResult result,
                                                 @NonNull List<Purchase> list) {
                // 迭代回调
                dispatchAll(callback -> callback.onQueryPurchasesResponse(result, list));
            }
        };

        acknowledgeListener = new AcknowledgePurchaseResponseListener() {

            /**
             * 确认购买的响应回调
             *
             * @param result the response of the acknowledge result
             */
            @Override
            public void onAcknowledgePurchaseResponse(@NonNull BillingResult result) {
                // 迭代回调
                dispatchAll(callback -> callback.onAcknowledgePurchaseResponse(result));
            }
        };
    }
}
