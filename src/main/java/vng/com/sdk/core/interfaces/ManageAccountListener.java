package vng.com.sdk.core.interfaces;

import vng.com.sdk.core.data.models.UserInfo;

/**
 * Told when an account was bound to or switched in the account screen, or that the screen closed.
 */
public interface ManageAccountListener {
    void onBoundAccountSuccess(UserInfo userInfo);
    void onSwitchAccountSuccess(UserInfo userInfo);
    void onClose();
}
