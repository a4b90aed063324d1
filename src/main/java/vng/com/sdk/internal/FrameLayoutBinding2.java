/*
 * Wraps a single FrameLayout as a ViewBinding whose root is that layout; it references no child
 * views.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FrameLayoutBinding2 implements ViewBinding {
    public final FrameLayout rootView;

    public FrameLayoutBinding2(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
