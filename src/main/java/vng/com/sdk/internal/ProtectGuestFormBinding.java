/*
 * Gives callers direct references to the views of the protect-guest form, so they are not looked
 * up again. The constructor takes every view already inflated, and getRoot hands back the
 * LinearLayout.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * View binding of layout sdk_protect_guest_form: the Agree button, the Back button with its icon
 * and label, and the email, password and repeated-password fields, inside a LinearLayout root. All
 * are non-null and fixed at construction.
 */
public final class ProtectGuestFormBinding implements ViewBinding {
    /**
     * getRoot returns this same instance, so attaching the binding attaches this view.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnAgree;

    /**
     * The Back control is a RelativeLayout, not a Button.
     */
    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final TextView tvBack;

    /**
     * The three input fields use the SDK's own SDKEditText widget.
     */
    @NonNull
    public final SDKEditText txtEmail;

    @NonNull
    public final SDKEditText txtPassword;

    /**
     * This binding does not compare this field with txtPassword.
     */
    @NonNull
    public final SDKEditText txtRePassword;

    public ProtectGuestFormBinding(@NonNull LinearLayout rootView,
                                   @NonNull Button btnAgree,
                                   @NonNull RelativeLayout btnBack,
                                   @NonNull ImageView imgBack,
                                   @NonNull TextView tvBack,
                                   @NonNull SDKEditText txtEmail,
                                   @NonNull SDKEditText txtPassword,
                                   @NonNull SDKEditText txtRePassword
    ) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.btnBack = btnBack;
        this.imgBack = imgBack;
        this.tvBack = tvBack;
        this.txtEmail = txtEmail;
        this.txtPassword = txtPassword;
        this.txtRePassword = txtRePassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
