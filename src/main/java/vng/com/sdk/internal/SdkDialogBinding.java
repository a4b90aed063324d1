/*
 * Holds the views of the sdk_dialog layout as final references, each set once by the constructor;
 * getRoot gives ViewBinding callers the root to attach.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * View binding of layout sdk_dialog: the message view and the button row inside an
 * SDKLayoutBackground, which is also the root.
 */
public final class SdkDialogBinding implements ViewBinding {
    public final SDKLayoutBackground rootView;

    public final TextView contentView;

    public final LinearLayout lltButtons;

    public final SDKLayoutBackground sdkLayoutBackground;

    /**
     * Stores each view exactly as passed, with no null checks, so a missing view only shows up
     * when it is first used.
     */
    public SdkDialogBinding(SDKLayoutBackground rootView,
                            TextView contentView,
                            LinearLayout lltButtons,
                            SDKLayoutBackground sdkLayoutBackground
    ) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.lltButtons = lltButtons;
        this.sdkLayoutBackground = sdkLayoutBackground;
    }

    /**
     * Returns the rootView field typed as View, as ViewBinding declares.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }
}
