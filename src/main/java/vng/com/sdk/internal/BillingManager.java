/*
 * Declares the billing operations the SDK depends on: querying products, SKUs and purchases,
 * launching a purchase, and acknowledging, consuming and restoring. Every operation except
 * acknowledgePurchases returns a Play Services Task, so callers chain on completion instead of
 * blocking. Because it extends PassLifecycleListener, an implementation also receives whatever
 * lifecycle callbacks that class defines.
 */
package vng.com.sdk.internal;

import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;

import java.util.List;

import vng.com.sdk.core.data.models.PaymentInfo;
import vng.com.sdk.core.data.models.SkuDetails;
import vng.com.sdk.internal.core.helper.PassLifecycleListener;

public abstract class BillingManager extends PassLifecycleListener {
    public abstract Task<Purchase> launchPurchaseFlow(ProductDetails product, PaymentInfo paymentInfo, long orderExpiredTime);

    public abstract Task<Purchase> acknowledgePurchase(Purchase purchase);

    public abstract Task<ProductDetails> queryProductDetails(PaymentInfo productId);

    /**
     * Unlike the single-purchase variant, this returns a TaskGroup rather than a Task for the
     * whole list.
     */
    public abstract TaskGroup acknowledgePurchases(List<? extends Purchase> purchases);

    /**
     * Consumption is keyed by order ID and purchase token rather than by a Purchase object.
     */
    public abstract Task<Boolean> consumePurchases(String orderID, String purchaseToken);

    public abstract Task<List<SkuDetails>> querySkuDetails(List<String> skuList);

    public abstract Task<List<Purchase>> queryPurchases();

    public abstract Task<Purchase> restorePurchases();
}
