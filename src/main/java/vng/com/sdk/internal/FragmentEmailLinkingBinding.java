/*
 * Holds the views of the email-linking form as typed fields, so callers reach them without looking
 * them up by id. The constructor only stores its arguments and checks none of them, so the
 * non-null promise rests on whoever builds the binding.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout sdk_fragment_email_linking: Cancel and Continue buttons, the title and
 * the account, password and repeated-password fields, inside a LinearLayout root. All are non-null
 * and fixed at construction.
 */
public final class FragmentEmailLinkingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button btnCancel;

    @NonNull
    public final Button btnContinue;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final EditText txtAccount;

    @NonNull
    public final EditText txtPassword;

    @NonNull
    public final EditText txtRePassword;

    /**
     * The three EditTexts share one type, so passing account, password and repeated password in a
     * different order still compiles but binds the wrong field.
     */
    public FragmentEmailLinkingBinding(@NonNull LinearLayout rootView,
                                       @NonNull Button btnCancel,
                                       @NonNull Button btnContinue,
                                       @NonNull TextView lblTitle,
                                       @NonNull EditText txtAccount,
                                       @NonNull EditText txtPassword,
                                       @NonNull EditText txtRePassword
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.lblTitle = lblTitle;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
        this.txtRePassword = txtRePassword;
    }

    /**
     * Returns the root stored at construction, the same object on every call.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
