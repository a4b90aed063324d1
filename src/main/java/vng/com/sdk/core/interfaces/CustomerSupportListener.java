package vng.com.sdk.core.interfaces;

/**
 * Told when the customer support page is done, or the error that stopped it.
 */
public interface CustomerSupportListener {
    void onComplete();
    void onError(Error error);
}
