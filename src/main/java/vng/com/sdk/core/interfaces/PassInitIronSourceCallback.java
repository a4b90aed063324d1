package vng.com.sdk.core.interfaces;

/**
 * Told whether IronSource ads started.
 */
public interface PassInitIronSourceCallback {
    void onComplete();
    void onFail();
}
