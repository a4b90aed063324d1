/*
 * Holds the views of a dialog layout: a RelativeLayout root, a FrameLayout container and a nested
 * ContentBinding, all fixed at construction. getRoot satisfies ViewBinding. getRootLayout returns
 * the same root object, but typed as RelativeLayout so callers need no cast.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogLayoutBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final FrameLayout frameContainer;

    public final ContentBinding contentBinding;

    public DialogLayoutBinding(RelativeLayout rootView,
                               FrameLayout frameContainer,
                               ContentBinding contentBinding
    ) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.contentBinding = contentBinding;
    }

    public final RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
