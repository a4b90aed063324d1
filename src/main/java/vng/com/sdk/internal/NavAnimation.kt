package vng.com.sdk.internal

import androidx.annotation.AnimRes
import androidx.fragment.app.FragmentTransaction

/**
 * Animations of a push and of the pop that reverses it; 0 means no animation. transactionBlock
 * runs on the push transaction before the animations are set.
 */
internal data class NavAnimation(
    @AnimRes val enterAnim: Int = 0,
    @AnimRes val exitAnim: Int = 0,
    @AnimRes val popEnterAnim: Int = 0,
    @AnimRes val popExitAnim: Int = 0,
    val transactionBlock: (FragmentTransaction) -> Unit = {}
)
