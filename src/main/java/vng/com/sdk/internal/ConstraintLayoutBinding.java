/*
 * View binding whose only view is its ConstraintLayout root; getRoot returns that same layout so
 * callers can reach it through the ViewBinding interface.
 */
package vng.com.sdk.internal;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    public ConstraintLayoutBinding(ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

}
