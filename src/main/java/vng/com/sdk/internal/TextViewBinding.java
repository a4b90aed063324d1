/*
 * Holds two TextViews for view binding. getRoot returns primaryText, so the first constructor
 * argument acts as the root and secondaryText is never returned as the root.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {
    public final TextView primaryText;
    public final TextView secondaryText;

    public TextViewBinding(TextView view, TextView view2) {
        this.primaryText = view;
        this.secondaryText = view2;
    }

    @Override
    public final View getRoot() {
        return this.primaryText;
    }
}
