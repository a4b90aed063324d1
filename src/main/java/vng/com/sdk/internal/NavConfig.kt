package vng.com.sdk.internal

import androidx.fragment.app.Fragment

/**
 * How FragmentNavigator.pushFragment places the next fragment: added over the current one or
 * replacing it, whether the current one is hidden, the result listener to register and a fragment
 * whose stack entry is dropped after the push.
 */
internal data class NavConfig(
    val isAddFragment: Boolean = false,
    val hidePrevious: Boolean = false,
    val resultListener: FragmentResult? = null,
    val fragmentToRemove: Fragment? = null
)
