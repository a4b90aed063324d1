/*
 * View binding around a single FrameLayout root, which getRoot returns unchanged for use through
 * the ViewBinding interface.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding implements ViewBinding {
    public final FrameLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
    public FrameLayoutBinding(FrameLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
