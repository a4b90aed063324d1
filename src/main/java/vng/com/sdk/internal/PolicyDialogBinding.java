package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * View binding of layout sdk_vn_p13 (the policy dialog): accept button, consent checkbox and the
 * policy links, inside an SDKLayoutBackground, which is also the root.
 */
public final class PolicyDialogBinding implements ViewBinding {
    public final SDKLayoutBackground rootView;

    public final Button btnOK;

    public final CheckBox checkbox;

    public final TextView linkContent;

    public final SDKLayoutBackground sdkLayoutBackground;

    public PolicyDialogBinding(SDKLayoutBackground rootView,
                               Button btnOK,
                               CheckBox checkbox,
                               TextView linkContent,
                               SDKLayoutBackground sdkLayoutBackground
    ) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.checkbox = checkbox;
        this.linkContent = linkContent;
        this.sdkLayoutBackground = sdkLayoutBackground;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
