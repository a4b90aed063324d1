package vng.com.gtsdk.core.recovery.ViewController;

import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.view.BaseViewController;

/** The form that recovers a lost guest account; the listener gets the recovered user. */
public class RecoveryGuestViewController extends BaseViewController {
    public LoginListener listener;

    public RecoveryGuestViewController(int layoutId) {
        super(layoutId);
    }
}
