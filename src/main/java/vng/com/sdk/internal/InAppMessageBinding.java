package vng.com.sdk.internal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.internal.core.ui.views.CustomWebView;

/**
 * Binding of sdk_fragment_in_app_message: a FrameLayout root holding the content frame, the close
 * button and the web view. All are non-null and fixed at construction.
 */
public final class InAppMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final RelativeLayout fltContent;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final CustomWebView webview;

    public InAppMessageBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout fltContent,
            @NonNull ImageView imgClose, @NonNull CustomWebView webview) {
        this.rootView = rootView;
        this.fltContent = fltContent;
        this.imgClose = imgClose;
        this.webview = webview;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
