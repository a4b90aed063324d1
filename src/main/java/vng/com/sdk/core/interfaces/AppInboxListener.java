package vng.com.sdk.core.interfaces;

/**
 * Told when the app inbox is done.
 */
public interface AppInboxListener {
    void onComplete();
}
