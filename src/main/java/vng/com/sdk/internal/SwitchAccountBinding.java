package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.views.SDKLayoutBackground;

/**
 * View binding of layout sdk_fragment_switch_account: the two switch buttons (primary for guests,
 * secondary for other accounts) and the guest's acknowledgement box, inside an
 * SDKLayoutBackground, which is also the root. All are non-null and fixed at construction.
 */
public final class SwitchAccountBinding implements ViewBinding {
    @NonNull
    public final SDKLayoutBackground rootView;

    @NonNull
    public final Button btnSwitchAccountPrimary;

    @NonNull
    public final Button btnSwitchAccountSecondary;

    @NonNull
    public final CheckBox rbUnderstand;

    @NonNull
    public final SDKLayoutBackground sdkLayoutBackground;

    public SwitchAccountBinding(@NonNull SDKLayoutBackground rootView,
                                @NonNull Button btnSwitchAccountPrimary,
                                @NonNull Button btnSwitchAccountSecondary,
                                @NonNull CheckBox rbUnderstand,
                                @NonNull SDKLayoutBackground sdkLayoutBackground
    ) {
        this.rootView = rootView;
        this.btnSwitchAccountPrimary = btnSwitchAccountPrimary;
        this.btnSwitchAccountSecondary = btnSwitchAccountSecondary;
        this.rbUnderstand = rbUnderstand;
        this.sdkLayoutBackground = sdkLayoutBackground;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the layout with no parent and binds its views. Throws NullPointerException naming
     * the first required view that is missing; the root must be an SDKLayoutBackground, and is
     * bound as sdkLayoutBackground too.
     */
    @NonNull
    public static SwitchAccountBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.sdk_fragment_switch_account, null, false);
        int id = R.id.btnSwitchAccountPrimary;
        Button btnSwitchAccountPrimary = ViewBindings.findChildViewById(root, id);
        if (btnSwitchAccountPrimary != null) {
            id = R.id.btnSwitchAccountSecondary;
            Button btnSwitchAccountSecondary = ViewBindings.findChildViewById(root, id);
            if (btnSwitchAccountSecondary != null) {
                id = R.id.rbUnderstand;
                CheckBox rbUnderstand = ViewBindings.findChildViewById(root, id);
                if (rbUnderstand != null) {
                    SDKLayoutBackground sdkLayoutBackground = (SDKLayoutBackground) root;
                    return new SwitchAccountBinding(sdkLayoutBackground, btnSwitchAccountPrimary,
                            btnSwitchAccountSecondary, rbUnderstand, sdkLayoutBackground);
                }
            }
        }
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
