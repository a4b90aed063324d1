/*
 * ViewBinding over two LinearLayouts: the root, which getRoot returns, and a separate
 * contentLayout held for direct access.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class TwoLinearLayoutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout contentLayout;

    public TwoLinearLayoutBinding(
            LinearLayout rootView,
            LinearLayout contentLayout
    ) {
        this.rootView = rootView;
        // Both references are final and set only here; neither is null-checked.
        this.contentLayout = contentLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
