package vng.com.sdk.core.interfaces;

/**
 * Told when a page the SDK showed is done, or the error that stopped it.
 */
public interface ShowPageListener {
    void onComplete();
    void onError(Error error);
}
