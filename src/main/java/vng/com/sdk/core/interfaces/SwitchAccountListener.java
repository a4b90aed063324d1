package vng.com.sdk.core.interfaces;

import vng.com.sdk.core.data.models.UserInfo;

/**
 * Told the user switched to, or that switching closed without one.
 */
public interface SwitchAccountListener {
    void onSwitchAccountSuccess(UserInfo userInfo);
    void onClose();
}
