package vng.com.gtsdk.core.update.ViewController;

import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.ExtManager;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.R;

/**
 * The form that asks a user for the extra info the server wants (ExtManager) after login; the
 * listener ends the login (its OK, on the layout the SDK's extra-info screen shares). The user may
 * leave it (Back) only when the server lets the form be skipped (byPass).
 */
public class UpdateGuestViewController extends BaseViewController {
    public LoginListener listener;

    public UpdateGuestViewController(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void initUI() {
        view.findViewById(R.id.btnOK).setOnClickListener(v -> endLogin(listener, UserInfo.currentUser()));
    }

    @Override
    public boolean onBack() {
        if (ExtManager.shared.byPass) {
            endLogin(listener, UserInfo.currentUser());
        }
        return true;
    }
}
