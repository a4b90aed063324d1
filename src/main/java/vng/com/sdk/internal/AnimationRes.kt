package vng.com.sdk.internal

/**
 * Every field defaults to -1 unless set.
 */
internal class AnimationRes(
    var enterAnim: Int = -1,
    var exitAnim: Int = -1,
    var popEnterAnim: Int = -1,
    var popExitAnim: Int = -1,
    var transitionStyle: Int = -1
)

/** The navigator's name for a fragment's transition animations. */
internal typealias NavAnimation = AnimationRes
