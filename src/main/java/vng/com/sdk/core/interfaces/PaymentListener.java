package vng.com.sdk.core.interfaces;

/**
 * Told whether a purchase went through; a failure carries its message.
 */
public interface PaymentListener {
    void onSuccess();
    void onFail(String message);
}
