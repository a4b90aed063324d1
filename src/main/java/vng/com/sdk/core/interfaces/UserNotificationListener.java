package vng.com.sdk.core.interfaces;

/**
 * Told when the user notification page is done, or the error that stopped it.
 */
public interface UserNotificationListener {
    void onComplete();
    void onError(Error error);
}
