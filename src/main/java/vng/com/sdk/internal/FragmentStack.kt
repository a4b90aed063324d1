/*
 * Pairs a fragment with its add and hide flags and navigation animation.
 */
package vng.com.sdk.internal

import androidx.fragment.app.Fragment

internal data class FragmentStack(
    val fragmentRef: Fragment,
    val isAddFragmentFlag: Boolean,
    val isHideFragmentFlag: Boolean,
    val navAnimationRef: NavAnimation
)
