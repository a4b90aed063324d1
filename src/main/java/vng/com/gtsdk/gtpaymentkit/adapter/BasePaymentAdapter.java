/*
 * Base for payment flows loaded by class name. start records the order and listener, shows the hub
 * and sets isProcessing; a subclass later ends the flow through onSuccess, onProcessing, onFail or
 * onCancel, each of which clears isProcessing, tells the listener and calls GTSDK.shared.close().
 * The wallet root URL sits in one static field shared by all adapters.
 */
package vng.com.gtsdk.gtpaymentkit.adapter;

import android.content.Intent;

import java.lang.reflect.Constructor;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.MainActivity;
import vng.com.gtsdk.core.model.PaymentInfo;
import vng.com.gtsdk.core.model.RewardInfo;
import vng.com.gtsdk.gtpaymentkit.listener.CheckHasRewardListener;
import vng.com.gtsdk.gtpaymentkit.listener.PaymentListener;
import vng.com.gtsdk.gtpaymentkit.listener.VerifyRewardListener;
import vng.com.sdk.internal.core.domain.requests.ARequest;

public abstract class BasePaymentAdapter {
    public abstract void checkItemReward(CheckHasRewardListener listener);
    public abstract void verifyRewared(RewardInfo rewardInfo, VerifyRewardListener listener);
    protected static final int POPUP_SHOW = 1;
    protected static final int ZALO_FORM_SHOW = 2;
    protected static final int ORDER_SUCCESS = 3;
    protected PaymentInfo paymentInfo;
    protected PaymentListener listener;
    public Boolean isProcessing = false;
    private static String WALLET_URL = null;

    /**
     * Must run before any ending callback, since those call methods on listener and would throw if
     * it were still null.
     */
    public void start(PaymentInfo info, PaymentListener paymentListener) {
        MainActivity.currentActivity.showHub();
        isProcessing = true;
        paymentInfo = info;
        listener = paymentListener;
    }

    protected void onSuccess() {
        isProcessing = false;
        listener.onSuccess();
        GTSDK.shared.close();
    }

    protected void onProcessing() {
        isProcessing = false;
        listener.onProcessing();
        GTSDK.shared.close();
    }

    protected void onFail(String msg) {
        isProcessing = false;
        listener.onFail(msg);
        GTSDK.shared.close();
    }

    protected void onCancel() {
        isProcessing = false;
        listener.onCancel();
        GTSDK.shared.close();
    }
    /**
     * A no-op here; a subclass that needs activity results overrides it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }
    /**
     * Although it is an instance method, it writes the static field, so the URL changes for every
     * adapter.
     */
    public void setWalletUrl(String url)
    {
        WALLET_URL = url;
    }

    public static final String getWalletRoot()
    {
        // A trailing slash is stripped, so the returned root never ends with "/".
        if (WALLET_URL == null)
        {
            // The default is built from gameID on the first call only, on the server the SDK's
            // server setting names when set. A later setWalletUrl replaces it.
            WALLET_URL = ARequest.host("https://wallet." + GTSDK.shared.gameInfo.gameID + ".g6.game.example/").replaceAll("/$", "");
        }
        return WALLET_URL;
    }
    /**
     * The class needs a public no-argument constructor, since getConstructor finds only public
     * ones. Any failure, such as a missing class or a class that is not a BasePaymentAdapter,
     * gives null instead of an exception.
     */
    public static BasePaymentAdapter create(String clsName)
    {
        try {
            Class<?> cls = Class.forName(clsName);
            Constructor<?> constructor = cls.getConstructor();
            constructor.setAccessible(true);
            return (BasePaymentAdapter) constructor.newInstance();
        }
        catch (Exception e){
            return null;
        }
    }

}
