package vng.com.sdk.internal

import androidx.fragment.app.Fragment

/**
 * Pairs a fragment with its add and hide flags and its navigation animation.
 */
internal data class FragmentStack(
    val fragment: Fragment,
    val isAddFragment: Boolean,
    val isHideFragment: Boolean,
    val navAnimation: NavAnimation
)
