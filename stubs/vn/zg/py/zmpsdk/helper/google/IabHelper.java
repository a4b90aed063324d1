/*
 * Stand-in for the ZaloPay payment SDK (vn.zg.py.zmpsdk), an outside SDK that the package
 * registry does not serve. Plain: no ZaloPay app, store or server is reached; a payment is
 * answered as not paid (cancelled) and in-app billing as unavailable on the device.
 */
package vn.zg.py.zmpsdk.helper.google;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/** The in-app billing helper; the stand-in reports billing unavailable on this device. */
public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE,
                        "Billing service unavailable on device."), new Inventory());
            }
        });
    }
}
