package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * View binding of layout sdk_fragment_email_forgot_password: the Agree and Back buttons and the
 * email field, inside a LinearLayout root. All are non-null and fixed at construction.
 */
public final class FragmentEmailForgotPasswordBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final SDKEditText edtEmail;

    public FragmentEmailForgotPasswordBinding(@NonNull LinearLayout rootView,
                                              @NonNull Button btnAgree,
                                              @NonNull RelativeLayout btnBack,
                                              @NonNull SDKEditText edtEmail
    ) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnBack = btnBack;
        this.edtEmail = edtEmail;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
