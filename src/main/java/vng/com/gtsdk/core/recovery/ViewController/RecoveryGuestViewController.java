package vng.com.gtsdk.core.recovery.ViewController;

import vng.com.gtsdk.GTLoginManager;
import vng.com.gtsdk.GTSDK;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.R;

/**
 * The form that recovers a lost guest account; the listener gets the recovered user. Agree opens
 * the login kit's form, where the user signs in with the account the guest was protected with;
 * Back gives up the recovery.
 */
public class RecoveryGuestViewController extends BaseViewController {
    public LoginListener listener;

    public RecoveryGuestViewController(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initUI() {
        view.findViewById(R.id.btnBack).setOnClickListener(v -> onBack());
        // The layout the SDK's screen shares keeps Agree off until its fields are filled; this form has none.
        view.findViewById(R.id.btnAgree).setEnabled(true);
        view.findViewById(R.id.btnAgree).setOnClickListener(v -> {
            GTLoginManager.shared.loginListener = listener;
            GTLoginManager.login(false);
        });
    }

    @Override
    public boolean onBack() {
        listener.onFail(new Error("Guest recovery cancelled"));
        GTSDK.shared.close();
        return true;
    }
}
