package vng.com.gtsdk.core.protect.ViewController;

import android.app.Dialog;
import android.view.View;

import com.zing.zalo.zalosdk.oauth.AuthenticateExtention;
import com.zing.zalo.zalosdk.oauth.OAuthCompleteListener;

import vng.com.gtsdk.core.helper.Utils;
import vng.com.gtsdk.core.login.adapter.LoginListener;
import vng.com.gtsdk.core.model.UserInfo;
import vng.com.gtsdk.core.view.BaseViewController;
import vng.com.sdk.R;

/**
 * The form that protects a guest account by mapping it to another account. With canBack the user
 * may skip it; the listener ends the login with the user. Agree opens the Zalo sign-in's own
 * protect-guest dialog, as the login form does; a completed protection maps the user.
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

    @Override
    protected void initUI() {
        View back = view.findViewById(R.id.btnBack);
        back.setVisibility(canBack ? View.VISIBLE : View.GONE);
        back.setOnClickListener(v -> onBack());
        // The layout the SDK's screen shares keeps Agree off until its fields are filled; this form has none.
        view.findViewById(R.id.btnAgree).setEnabled(true);
        view.findViewById(R.id.btnAgree).setOnClickListener(v -> new AuthenticateExtention()
                .openProtectGuestDialog(Utils.getActivity(), new OAuthCompleteListener() {
                    @Override
                    public void onSkipProtectAcc(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onProtectAccComplete(int protectType, String message, Dialog dialog) {
                        if (protectType == 0) {
                            dialog.dismiss();
                            userInfo.map = true;
                            userInfo.save();
                            endLogin(listener, userInfo);
                        }
                    }
                }));
    }

    /** Without canBack the guest must protect the account: Back does nothing. */
    @Override
    public boolean onBack() {
        if (canBack) {
            endLogin(listener, userInfo);
        }
        return true;
    }
}
