package vng.com.gtsdk.gtpaymentkit.listener;

/** The end of a payment: paid, still being processed, failed with a message, or cancelled. */
public interface PaymentListener {
    void onSuccess();

    void onProcessing();

    void onFail(String message);

    void onCancel();
}
