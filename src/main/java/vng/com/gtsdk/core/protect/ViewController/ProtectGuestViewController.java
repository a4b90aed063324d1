package vng.com.gtsdk.core.protect.ViewController;

import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.BaseViewController;

/**
 * The form that protects a guest account by mapping it to another account. With canBack the user
 * may skip it; the listener ends the login with the user.
 */
public class ProtectGuestViewController extends BaseViewController {
    public boolean canBack;
    public UserInfo userInfo;
    public LoginListener listener;

    public ProtectGuestViewController(int layoutId) {
        super(layoutId);
    }

    public void setup(boolean canBack, UserInfo userInfo, LoginListener listener) {
        this.canBack = canBack;
        this.userInfo = userInfo;
        this.listener = listener;
    }
}
