/*
 * View binding for a layout whose root is a RecyclerView; the root and the list field refer to the
 * same instance.
 */
package vng.com.sdk.internal;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import vng.com.sdk.R;

public final class DualRecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView list;

    public DualRecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates sdk_fragment_app_inbox_page, whose root is the list itself.
     */
    @NonNull
    public static DualRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and its XML
        // layout_ attributes are not turned into layout params.
        View rootView = inflater.inflate(R.layout.sdk_fragment_app_inbox_page, null, false);
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is ever changed to something other than a
        // RecyclerView.
        RecyclerView list = (RecyclerView) rootView;
        return new DualRecyclerBinding(list, list);
    }
}
