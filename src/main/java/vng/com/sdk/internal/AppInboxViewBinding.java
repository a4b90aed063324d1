package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;
import vng.com.sdk.internal.core.ui.widgets.MovableFloatingActionButton;

/**
 * Binding of the floating inbox button's layout (sdk_layout_event_button), inflated into the
 * AppInboxView that holds it: the parent is the root, with the movable button and the child row
 * it carries.
 */
public final class AppInboxViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final MovableFloatingActionButton fab;
    @NonNull
    public final LinearLayout lltChild;

    private AppInboxViewBinding(@NonNull View rootView, @NonNull MovableFloatingActionButton fab,
            @NonNull LinearLayout lltChild) {
        this.rootView = rootView;
        this.fab = fab;
        this.lltChild = lltChild;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AppInboxViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.sdk_layout_event_button, parent);
        return bind(parent);
    }

    @NonNull
    public static AppInboxViewBinding bind(@NonNull View rootView) {
        // id holds the first view not found, so the message names it.
        int id = R.id.fab;
        MovableFloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            id = R.id.lltChild;
            LinearLayout lltChild = ViewBindings.findChildViewById(rootView, id);
            if (lltChild != null) {
                return new AppInboxViewBinding(rootView, fab, lltChild);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
