/*
 * Holds five mutable animation and transition-style integers, each defaulting to -1.
 */
package vng.com.sdk.internal

internal class AnimationRes(
    var enterAnim: Int = -1,
    var exitAnim: Int = -1,
    var popEnterAnim: Int = -1,
    var popExitAnim: Int = -1,
    var transitionStyle: Int = -1
)
