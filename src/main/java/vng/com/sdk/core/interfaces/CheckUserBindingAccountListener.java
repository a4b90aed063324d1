package vng.com.sdk.core.interfaces;

/**
 * Told whether the user has bound an account.
 */
public interface CheckUserBindingAccountListener {
    void onUserBound(boolean bound);
}
