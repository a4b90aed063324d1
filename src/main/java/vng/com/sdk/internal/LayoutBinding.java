/*
 * Binds the views of one inflated background layout to typed fields. inflate creates the layout,
 * attaches it under a parent and hands its root to bind. bind looks up each child by resource id
 * and builds the binding only when every lookup succeeds, failing on the first absent child. The
 * binding only holds the view references; getRoot returns the root it was bound from.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import vng.com.sdk.R;

/**
 * View binding of layout sdk_layout_background, the frame that SDKLayoutBackground hosts: logo,
 * titles, version line and the frame's buttons, all inside a ConstraintLayout root.
 */
public final class LayoutBinding implements ViewBinding {
    /**
     * The root given to bind, cast to ConstraintLayout there; getRoot returns it, so a layout
     * whose root is another type fails in bind with a ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View backLoginMethod;

    @NonNull
    public final View btnCancel;

    @NonNull
    public final View btnClose;

    @NonNull
    public final View btnContinue;

    @NonNull
    public final View btnHelp;

    @NonNull
    public final View btnLanguage;

    @NonNull
    public final ImageView imgLogo;

    @NonNull
    public final TextView lblDes;

    @NonNull
    public final TextView lblTitle;

    @NonNull
    public final View otherLoginMethod;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView title2;

    @NonNull
    public final TextView version;

    @NonNull
    public final View viewSupport;

    /**
     * Private: only bind calls it, and only after all fourteen child lookups found a view, which
     * is what makes every field non-null.
     */
    private LayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View backLoginMethod,
                          @NonNull View btnCancel, @NonNull View btnClose, @NonNull View btnContinue,
                          @NonNull View btnHelp, @NonNull View btnLanguage, @NonNull ImageView imgLogo,
                          @NonNull TextView lblDes, @NonNull TextView lblTitle,
                          @NonNull View otherLoginMethod, @NonNull TextView title,
                          @NonNull TextView title2, @NonNull TextView version,
                          @NonNull View viewSupport) {
        this.rootView = rootView;
        this.backLoginMethod = backLoginMethod;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnContinue = btnContinue;
        this.btnHelp = btnHelp;
        this.btnLanguage = btnLanguage;
        this.imgLogo = imgLogo;
        this.lblDes = lblDes;
        this.lblTitle = lblTitle;
        this.otherLoginMethod = otherLoginMethod;
        this.title = title;
        this.title2 = title2;
        this.version = version;
        this.viewSupport = viewSupport;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated with parent's layout params and then added to parent, so its root
     * becomes a child of parent.
     */
    @NonNull
    public static LayoutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false, inflate returns the layout's own root (with true it would
        // return parent). bind needs that root to search its children, so the layout is attached
        // by the separate addView on the next line.
        View root = inflater.inflate(R.layout.sdk_layout_background, parent, false);
        parent.addView(root);
        return bind(root);
    }

    /**
     * Each required child is looked up in turn; the first one missing fails with a
     * NullPointerException naming its resource. The second title is the layout's lblDes2 and the
     * version line its tvVersion.
     */
    @NonNull
    public static LayoutBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and the block is left, id still
        // holds the resource that was missing. For example, with btnHelp absent, id is
        // R.id.btnHelp at the throw.
        int id = R.id.backLoginMethod;
        // Labeled block: any break missingId skips the return and falls through to the throw
        // below. The constructor is reached only when every lookup found a view.
        missingId:
        {
            View backLoginMethod = ViewBindings.findChildViewById(rootView, id);
            if (backLoginMethod == null) break missingId;
            id = R.id.btnCancel;
            View btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) break missingId;
            id = R.id.btnClose;
            View btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) break missingId;
            id = R.id.btnContinue;
            View btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) break missingId;
            id = R.id.btnHelp;
            View btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) break missingId;
            id = R.id.btnLanguage;
            View btnLanguage = ViewBindings.findChildViewById(rootView, id);
            if (btnLanguage == null) break missingId;
            id = R.id.imgLogo;
            // findChildViewById is generic, so this assignment casts the result; a view of another
            // class under this id fails with a ClassCastException rather than being reported as
            // missing.
            ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
            if (imgLogo == null) break missingId;
            id = R.id.lblDes;
            TextView lblDes = ViewBindings.findChildViewById(rootView, id);
            if (lblDes == null) break missingId;
            id = R.id.lblTitle;
            TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
            if (lblTitle == null) break missingId;
            id = R.id.otherLoginMethod;
            View otherLoginMethod = ViewBindings.findChildViewById(rootView, id);
            if (otherLoginMethod == null) break missingId;
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;
            id = R.id.lblDes2;
            TextView title2 = ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) break missingId;
            id = R.id.tvVersion;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) break missingId;
            id = R.id.viewSupport;
            View viewSupport = ViewBindings.findChildViewById(rootView, id);
            if (viewSupport == null) break missingId;
            // The root's type is not checked before this cast; bind assumes the layout's top
            // element is a ConstraintLayout.
            return new LayoutBinding((ConstraintLayout) rootView, backLoginMethod, btnCancel,
                    btnClose, btnContinue, btnHelp, btnLanguage, imgLogo, lblDes, lblTitle,
                    otherLoginMethod, title, title2, version, viewSupport);
        }
        // getResourceName turns the numeric id into its full resource name for the message. This
        // local variable and the block label share a name but live in separate namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
