/*
 * Callback that receives a fragment and whether it is now visible.
 */
package vng.com.sdk.internal;

import androidx.fragment.app.Fragment;

public interface FragmentListener {
    void onFragmentVisibility(Fragment fragment, boolean visible);
}
