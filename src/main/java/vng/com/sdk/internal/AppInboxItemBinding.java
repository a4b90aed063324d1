package vng.com.sdk.internal;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of sdk_layout_app_inbox_item: a ConstraintLayout row with the avatar, the unread mark,
 * the description, the time and the title. All are non-null and fixed at construction.
 */
public final class AppInboxItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final ImageView imgUnRead;
    @NonNull
    public final TextView tvDescription;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;

    public AppInboxItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgLogo, @NonNull ImageView imgUnRead, @NonNull TextView tvDescription, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.imgLogo = imgLogo;
        this.imgUnRead = imgUnRead;
        this.tvDescription = tvDescription;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
