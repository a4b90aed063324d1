/*
 * Looks up store listings for the given product IDs with the in-app billing helper and hands them
 * to the listener as SkuDetails. Setup runs first, and the inventory query starts only after setup
 * succeeds; if setup fails, the problem is logged and the listener is not called. The result keeps
 * the order of itemIDs and leaves out IDs for which the store returned no details.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import vn.zg.py.zmpsdk.helper.google.IabHelper;
import vn.zg.py.zmpsdk.helper.google.IabResult;
import vn.zg.py.zmpsdk.helper.google.Inventory;

import vng.com.gtsdk.core.model.SkuDetails;
import vng.com.gtsdk.gtpaymentkit.listener.ProductListListener;

public class ProductListAdapter extends BaseProductListAdapter {
    @Override
    public void getProductList(Activity context, final List<String> itemIDs, final ProductListListener listener) {
        // A new helper is created on each call and set up asynchronously.
        final IabHelper mIabHelper = new IabHelper(context, null);

        mIabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess())
                    Log.d("TAG", "Problem setting up in-app Billing: " + result);
                if (result.isSuccess()) {
                    // Passing true asks for product details, not just owned purchases, for the
                    // listed IDs.
                    mIabHelper.queryInventoryAsync(true, itemIDs, new IabHelper.QueryInventoryFinishedListener() {
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            List<SkuDetails> productList = new ArrayList<SkuDetails>();
                            // A failed query delivers no inventory
                            for (int i = 0; inventory != null && i < itemIDs.size(); i++) {
                                if (inventory.getSkuDetails(itemIDs.get(i)) != null) {
                                    SkuDetails skuDetails = null;
                                    try {
                                        // Converts the billing library's JSON into the SDK's own
                                        // SkuDetails model.
                                        skuDetails = new SkuDetails(inventory.getSkuDetails(itemIDs.get(i)).getJson());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    productList.add(skuDetails);
                                }
                            }
                            listener.onFinished(productList);
                        }
                    });
                }
            }
        });

    }
}
