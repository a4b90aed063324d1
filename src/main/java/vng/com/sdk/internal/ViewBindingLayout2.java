/*
 * Holds the root LinearLayout and the submit Button of a layout for view binding, and exposes the
 * root through getRoot.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ViewBindingLayout2 implements ViewBinding {
    public final LinearLayout rootLayout;

    public final Button submitButton;

    /**
     * Of the nine views passed in, rootView and submitButton are stored in fields.
     */
    public ViewBindingLayout2(
            LinearLayout rootView,
            AutoCompleteTextView autoComplete,
            Button submitButton,
            EditText editOtp,
            RelativeLayout phoneLayout,
            RelativeLayout emailLayout,
            RelativeLayout otpLayout,
            TextView tvLogo,
            TextView welcomeText) {
        this.rootLayout = rootView;
        this.submitButton = submitButton;
    }

    /**
     * Returns the same LinearLayout held in rootLayout, typed as View as the ViewBinding interface
     * requires.
     */
    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
