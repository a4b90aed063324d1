/*
 * Builds the email-register screen's binding from its layout and exposes the back and register
 * controls and three text fields as typed fields. inflate checks btnBack, btnRegister, editEmail,
 * edtPassword and edtRePassword in that order and gives up at the first missing one, so a broken
 * layout fails at inflation.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.SDKEditText;

/**
 * View binding of layout sdk_fragment_email_register: the email, password and repeated-password
 * fields and the Back and Register buttons, inside a LinearLayout root. All are non-null and fixed
 * at construction.
 */
public final class FragmentEmailRegisterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout btnBack;

    @NonNull
    public final Button btnRegister;

    @NonNull
    public final SDKEditText editEmail;

    @NonNull
    public final SDKEditText edtPassword;

    @NonNull
    public final SDKEditText edtRePassword;

    /**
     * All three SDKEditTexts share a type, so a caller that swaps email, password and repeated
     * password still compiles but binds the wrong fields.
     */
    public FragmentEmailRegisterBinding(@NonNull LinearLayout rootView,
                                        @NonNull RelativeLayout btnBack,
                                        @NonNull Button btnRegister,
                                        @NonNull SDKEditText editEmail,
                                        @NonNull SDKEditText edtPassword,
                                        @NonNull SDKEditText edtRePassword
    ) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRegister = btnRegister;
        this.editEmail = editEmail;
        this.edtPassword = edtPassword;
        this.edtRePassword = edtRePassword;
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
    public static FragmentEmailRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false yields a detached view; the caller attaches getRoot() itself,
        // and the layout params on the root tag are not applied.
        View root = inflater.inflate(R.layout.sdk_fragment_email_register, null, false);
        // id is reassigned before every lookup, so the error below names the view that was
        // missing, e.g. R.id.edtPassword when only that one is absent.
        int id = R.id.btnBack;
        RelativeLayout btnBack = ViewBindings.findChildViewById(root, id);
        if (btnBack != null) {
            id = R.id.btnRegister;
            Button btnRegister = ViewBindings.findChildViewById(root, id);
            if (btnRegister != null) {
                // The layout must give the email field the id editEmail, not edtEmail as the login
                // layout does.
                id = R.id.editEmail;
                SDKEditText editEmail = ViewBindings.findChildViewById(root, id);
                if (editEmail != null) {
                    id = R.id.edtPassword;
                    SDKEditText edtPassword = ViewBindings.findChildViewById(root, id);
                    if (edtPassword != null) {
                        id = R.id.edtRePassword;
                        SDKEditText edtRePassword = ViewBindings.findChildViewById(root, id);
                        if (edtRePassword != null) {
                            // A root other than LinearLayout makes this cast throw
                            // ClassCastException rather than the NullPointerException below.
                            return new FragmentEmailRegisterBinding((LinearLayout) root, btnBack,
                                    btnRegister, editEmail, edtPassword, edtRePassword);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a readable name for the message before the
        // NullPointerException is thrown.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
