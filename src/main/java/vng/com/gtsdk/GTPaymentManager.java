/*
 * Sends in-app payment and reward calls to one payment adapter, built by class name from the
 * payment kit. The static pAdapter is created lazily, either by init or by the first call that
 * needs it, and is then reused by every call. If it can't be built, the reward calls and
 * onActivityResult do nothing, while pay raises an error through Utils. pay waits until
 * MainActivity is ready and drops the request while the adapter reports it is still processing.
 */
package vng.com.gtsdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;

import vng.com.gtsdk.core.MainActivity;
import vn.zg.py.zmpsdk.utils.Log;
import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.gtpaymentkit.adapter.BasePaymentAdapter;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;

public class GTPaymentManager {

    /**
     * Name passed to BasePaymentAdapter.create; any call made while that class can't be created
     * leaves pAdapter null.
     */
    private static final String PAYMENT_ADAPTER_CLASS ="vng.com.gtsdk.gtpaymentkit.adapter.PaymentAdapter";

    public static GTPaymentManager shared;

    private static BasePaymentAdapter pAdapter;

    public static void init() {
        // Each init call creates a new shared instance, but an existing adapter is kept.
        shared = new GTPaymentManager();
        if (pAdapter == null) {
            pAdapter = BasePaymentAdapter.create(PAYMENT_ADAPTER_CLASS);
        }
    }

    public static void pay(final Activity activity, @NonNull final PaymentInfo paymemtInfo,
                           @NonNull final PaymentListener listener) {
        Utils.setActivity(activity);
        MainActivity.show(activity, new MainActivity.MainActivityStatus() {
            @Override
            public void onReady() {
                if (pAdapter == null) {
                    pAdapter = BasePaymentAdapter.create(PAYMENT_ADAPTER_CLASS);
                }
                if (pAdapter != null) {
                    // A second pay while one is processing is dropped without calling its
                    // listener.
                    if (!pAdapter.isProcessing) {
                        pAdapter.start(paymemtInfo, listener);
                    }
                } else {
                    Exception exception = new Exception(
                            "Hasnt implementation gtpaymentKit");
                    Utils.throwException(exception);
                }
            }
        });

    }

    public static void checkItemReward(CheckHasRewardListener listener) {
        // Lazy creation lets reward checks work without init having been called.
        if (pAdapter == null) {
            pAdapter = BasePaymentAdapter.create(PAYMENT_ADAPTER_CLASS);
        }
        if (pAdapter != null) {
            pAdapter.checkItemReward(listener);
        }
    }

    public static void verifyRewared(RewardInfo reward,
                                     VerifyRewardListener listener) {
        if (pAdapter == null) {
            pAdapter = BasePaymentAdapter.create(PAYMENT_ADAPTER_CLASS);
        }
        if (pAdapter != null) {
            pAdapter.verifyRewared(reward,
                    listener);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("GTSDK_LOG", "Payment onActivityResult");
        // Results are forwarded only after an adapter exists.
        if (pAdapter != null) {
            pAdapter.onActivityResult(requestCode, resultCode,
                    data);
        }
    }

    public enum EnviromentMode {
        DEVELOPMENT,
        PRODUCTION,
        SANBOX
    }
}
