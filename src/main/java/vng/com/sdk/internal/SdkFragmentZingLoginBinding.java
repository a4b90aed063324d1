package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout sdk_fragment_zing_login: the Back button, the ZingID account and
 * password fields, the Login and sign-up buttons and the forgot-password link, inside a
 * LinearLayout root. All are non-null and fixed at construction.
 */
public final class SdkFragmentZingLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final Button btnLogin;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final TextView lblForgot;

    @NonNull
    public final EditText txtAccount;

    @NonNull
    public final EditText txtPassword;

    public SdkFragmentZingLoginBinding(@NonNull LinearLayout rootView,
                                       @NonNull RelativeLayout btnBack,
                                       @NonNull Button btnLogin,
                                       @NonNull Button btnRegister,
                                       @NonNull TextView lblForgot,
                                       @NonNull EditText txtAccount,
                                       @NonNull EditText txtPassword
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.lblForgot = lblForgot;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
