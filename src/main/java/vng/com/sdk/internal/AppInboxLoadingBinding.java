package vng.com.sdk.internal;


import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of sdk_layout_app_inbox_loading. The adapter checks the progress bar and text but keeps
 * only the ConstraintLayout root.
 */
public final class AppInboxLoadingBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public AppInboxLoadingBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
