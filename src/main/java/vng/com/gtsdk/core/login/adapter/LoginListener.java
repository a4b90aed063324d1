package vng.com.gtsdk.core.login.adapter;

import vng.com.gtsdk.core.model.UserInfo;

/** Told the signed-in user, or the error that ended the login. */
public interface LoginListener {
    void onSuccess(UserInfo userInfo);

    void onFail(Error error);
}
