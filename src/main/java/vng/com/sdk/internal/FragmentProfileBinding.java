/*
 * Holds the already-inflated views of the profile screen for whoever builds it and passes each
 * view in; the constructor only stores the references, and getRoot hands back the root.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * View binding of layout sdk_fragment_profile: the switch-account button, the avatar, the included
 * login-channel item, the user's id and name, inside an SDKLayoutBackground, which is also the
 * root. All are non-null and fixed at construction.
 */
public final class FragmentProfileBinding implements ViewBinding {
    @NonNull
    public final SDKLayoutBackground rootView;

    @NonNull
    public final Button btnSwitchAccount;

    @NonNull
    public final ImageView imgUser;

    /**
     * This field is a nested binding rather than a View, and its own getRoot gives the included
     * item's root layout.
     */
    @NonNull
    public final ItemProfileBinding itemProfile;

    @NonNull
    public final SDKLayoutBackground layoutBackground;

    @NonNull
    public final TextView tvUserID;

    @NonNull
    public final TextView tvUserName;

    public FragmentProfileBinding(@NonNull SDKLayoutBackground rootView,
                                  @NonNull Button btnSwitchAccount,
                                  @NonNull ImageView imgUser,
                                  @NonNull ItemProfileBinding itemProfile,
                                  @NonNull SDKLayoutBackground layoutBackground,
                                  @NonNull TextView tvUserID,
                                  @NonNull TextView tvUserName
    ) {
        this.rootView = rootView;
        this.btnSwitchAccount = btnSwitchAccount;
        this.imgUser = imgUser;
        this.itemProfile = itemProfile;
        this.layoutBackground = layoutBackground;
        this.tvUserID = tvUserID;
        this.tvUserName = tvUserName;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is returned as a plain View, so callers that need the SDKLayoutBackground type
        // read rootView directly.
        return this.rootView;
    }
}
