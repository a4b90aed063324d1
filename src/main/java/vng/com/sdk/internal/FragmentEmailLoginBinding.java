/*
 * Builds the email-login screen's binding from its layout and hands out its views as typed fields.
 * inflate looks up each required child in a fixed order and stops at the first one it cannot find,
 * so a layout edit that drops or renames an id fails at inflation rather than later on a click.
 * The constructor takes views that are already found and checks nothing.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * View binding of layout sdk_fragment_email_login: the email and password fields, the Back, Login
 * and Register buttons and the forgot-password label, inside a LinearLayout root. All are non-null
 * and fixed at construction.
 */
public final class FragmentEmailLoginBinding implements ViewBinding {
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
    public final SDKEditText edtEmail;

    @NonNull
    public final SDKEditText edtPassword;

    /**
     * Both Buttons and both SDKEditTexts share types, so swapping btnLogin with btnRegister or
     * edtEmail with edtPassword would compile and bind the wrong view.
     */
    public FragmentEmailLoginBinding(@NonNull LinearLayout rootView,
                                     @NonNull RelativeLayout btnBack,
                                     @NonNull Button btnLogin,
                                     @NonNull Button btnRegister,
                                     @NonNull TextView lblForgot,
                                     @NonNull SDKEditText edtEmail,
                                     @NonNull SDKEditText edtPassword
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.lblForgot = lblForgot;
        this.edtEmail = edtEmail;
        this.edtPassword = edtPassword;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout with no parent and binds its views. Throws NullPointerException naming
     * the first required view that is missing; the root must be a LinearLayout.
     */
    @NonNull
    public static FragmentEmailLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false inflates a detached view, and the layout params on the root tag
        // are not applied; the caller must add getRoot() to its own container.
        View root = inflater.inflate(R.layout.sdk_fragment_email_login, null, false);
        // id is set before every lookup, so when one fails it still names that view: if
        // btnRegister is missing, id is R.id.btnRegister when the chain falls through.
        int id = R.id.btnBack;
        RelativeLayout btnBack = ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = R.id.btnLogin;
            Button btnLogin = ViewBindings.findChildViewById(root, id);
            if (btnLogin != null) {
                id = R.id.btnRegister;
                Button btnRegister = ViewBindings.findChildViewById(root, id);
                if (btnRegister != null) {
                    id = R.id.lblForgot;
                    TextView lblForgot = ViewBindings.findChildViewById(root, id);
                    if (lblForgot != null) {
                        id = R.id.edtEmail;
                        SDKEditText edtEmail = ViewBindings.findChildViewById(root, id);
                        if (edtEmail != null) {
                            id = R.id.edtPassword;
                            SDKEditText edtPassword = ViewBindings.findChildViewById(root, id);
                            if (edtPassword != null) {
                                // The cast throws ClassCastException if the layout's root is ever
                                // changed from a LinearLayout.
                                return new FragmentEmailLoginBinding((LinearLayout) root, btnBack,
                                        btnLogin, btnRegister, lblForgot, edtEmail, edtPassword);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name, in the form package:id/name, read from the
        // inflated view's resources.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
