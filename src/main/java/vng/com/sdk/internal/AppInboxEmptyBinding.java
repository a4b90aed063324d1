package vng.com.sdk.internal;


import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of sdk_layout_app_inbox_empty. The adapter checks the image and text views but keeps
 * only the ConstraintLayout root.
 */
public final class AppInboxEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public AppInboxEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
