package vng.com.sdk.core.interfaces;

/**
 * Told whether the permissions the SDK asked for were granted.
 */
public interface RequestPermissionListener {
    void onSuccess();
    void onFailed(int code, String message);
}
