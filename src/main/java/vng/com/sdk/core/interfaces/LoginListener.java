package vng.com.sdk.core.interfaces;

import vng.com.sdk.core.data.models.UserInfo;

/**
 * Told the signed-in user, or the error that ended the login.
 */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);
    void onFail(Error error);
}
