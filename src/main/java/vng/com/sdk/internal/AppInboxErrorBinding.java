package vng.com.sdk.internal;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of sdk_layout_app_inbox_error: the ConstraintLayout root and the refresh text the retry
 * click is set on.
 */
public final class AppInboxErrorBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView tvRefresh;

    public AppInboxErrorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRefresh) {
        this.rootView = rootView;
        this.tvRefresh = tvRefresh;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
