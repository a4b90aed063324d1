package vng.com.sdk.internal

/**
 * A login screen that shows whether a channel's login is still pending. LoginFlowController tells
 * it when the channel opens its own screen and when the user is in.
 */
interface LoginPendingHost {
    fun setLoginPending(loginPending: Boolean)
}
