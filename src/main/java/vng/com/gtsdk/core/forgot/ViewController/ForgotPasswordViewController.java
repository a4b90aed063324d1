package vng.com.gtsdk.core.forgot.ViewController;

import vng.com.gtsdk.core.view.BaseViewController;

/** The forgot-password form. */
public class ForgotPasswordViewController extends BaseViewController {
    public ForgotPasswordViewController(int layoutId) {
        super(layoutId);
    }
}
