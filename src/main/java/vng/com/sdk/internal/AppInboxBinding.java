/*
 * Holds the views of the app inbox screen: a root ConstraintLayout, an image, a ViewPager2 pager
 * and a TabLayout, so callers can reach them without findViewById.
 */
package vng.com.sdk.internal;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class AppInboxBinding implements ViewBinding {
    @NonNull
    public final ImageView image;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TabLayout tabs;

    /**
     * Stores the given views as they are; nothing is inflated or looked up here, so the caller
     * must supply views it has already found.
     */
    public AppInboxBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
        this.root = rootView;
        this.image = image;
        this.pager = pager;
        this.tabs = tabs;
    }

    /**
     * Returns the same root as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public ConstraintLayout getLayout() {
        return (this.root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.root;
    }
}
