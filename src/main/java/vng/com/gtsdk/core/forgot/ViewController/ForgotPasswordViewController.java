/*
 * Builds its view from the layout id passed in and wires only the btnBack view, which finishes
 * MainActivity through GTSDK.close.
 */
package vng.com.gtsdk.core.forgot.ViewController;

import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.R;

/** The forgot-password form; Back returns to the game. */
public class ForgotPasswordViewController extends BaseViewController {
    public ForgotPasswordViewController(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initUI() {
        view.findViewById(R.id.btnBack).setOnClickListener(v -> GTSDK.shared.close());
    }
}
