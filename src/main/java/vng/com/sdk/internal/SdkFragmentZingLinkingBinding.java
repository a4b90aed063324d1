/*
 * Keeps the views of the sdk_fragment_zing_linking layout as final references, so a screen can
 * read the two fields and wire both buttons without looking views up again; getRoot hands its root
 * to ViewBinding callers.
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
 * View binding of layout sdk_fragment_zing_linking: Cancel and Continue buttons, the title and
 * the ZingID account and password fields, inside a LinearLayout root. All are non-null and fixed
 * at construction.
 */
public final class SdkFragmentZingLinkingBinding implements ViewBinding {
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

    public SdkFragmentZingLinkingBinding(@NonNull LinearLayout rootView,
                                         @NonNull Button btnCancel,
                                         @NonNull Button btnContinue,
                                         @NonNull TextView lblTitle,
                                         @NonNull EditText txtAccount,
                                         @NonNull EditText txtPassword
    ) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.lblTitle = lblTitle;
        this.txtAccount = txtAccount;
        this.txtPassword = txtPassword;
    }

    /**
     * Returns the LinearLayout root typed as View, as the ViewBinding contract declares.
     */
    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
