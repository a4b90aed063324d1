package vng.com.sdk.internal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout sdk_item_profile (included in the profile as itemProfile): the login
 * channel's icon and name, inside a ConstraintLayout root. All are non-null and fixed at
 * construction.
 */
public final class ItemProfileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView imgIcon;

    @NonNull
    public final TextView tvChannel;

    public ItemProfileBinding(@NonNull ConstraintLayout rootView,
                              @NonNull ImageView imgIcon,
                              @NonNull TextView tvChannel
    ) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvChannel = tvChannel;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
