package vng.com.sdk.core.interfaces;

import vng.com.sdk.core.data.models.UserInfo;

/**
 * Told the user an account was bound to, or that binding closed without one.
 */
public interface BindAccountListener {
    void onBoundAccountSuccess(UserInfo userInfo);
    void onClose();
}
