package vng.com.sdk.core.interfaces;

/**
 * Told when the SDK has started, or why it could not: -1 when the user denied the permissions, -2 when the device config did not arrive in time.
 */
public interface InitListener {
    void onComplete();
    void onFail(int code, String message);
}
