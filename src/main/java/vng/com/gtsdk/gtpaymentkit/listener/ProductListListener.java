package vng.com.gtsdk.gtpaymentkit.listener;

import java.util.List;

import vng.com.gtsdk.core.model.SkuDetails;

/** Receives the store products found for the asked ids. */
public interface ProductListListener {
    void onFinished(List<SkuDetails> productList);
}
