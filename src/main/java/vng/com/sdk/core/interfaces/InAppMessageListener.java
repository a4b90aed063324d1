package vng.com.sdk.core.interfaces;

/**
 * Told when a shown in-app message is done, or left pending.
 */
public interface InAppMessageListener {
    void onComplete();
    void onPending();
}
