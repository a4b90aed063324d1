package vng.com.gtsdk.core.update.ViewController;

import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.view.BaseViewController;

/** The form that asks a user for the extra info the server wants (ExtManager) after login; the listener ends the login. */
public class UpdateGuestViewController extends BaseViewController {
    public LoginListener listener;

    public UpdateGuestViewController(int layoutId) {
        super(layoutId);
    }
}
