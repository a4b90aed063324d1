package vng.com.sdk.core.interfaces;

/**
 * Told the result of a social action (a login, the friend list, a share), its error message, or
 * that the user cancelled.
 */
public interface SocialListener<T> {
    void onSuccess(T data);
    void onFail(String message);
    void onCancel();
}
