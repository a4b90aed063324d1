package vng.com.sdk.internal;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The type Constraint root binding.
 */
public final class ConstraintRootBinding implements ViewBinding {
    public final ConstraintLayout root;

    /**
     * Instantiates a new Constraint root binding.
     *
     * @param root the root
     */
    public ConstraintRootBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
