/*
 * Wraps a FrameLayout as a ViewBinding whose root is that same layout.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class RootBinding implements ViewBinding {
    public final FrameLayout rootView;

    public RootBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public View getRoot() {
        // No inflation happens here, because the caller supplies a layout that is already built.
        return this.rootView;
    }
}
