package vng.com.gtsdk.core.support.ViewController;

import vng.com.gtsdk.core.view.BaseViewController;

/** The customer-support form. */
public class SupportViewController extends BaseViewController {
    public SupportViewController(int layoutId) {
        super(layoutId);
    }
}
