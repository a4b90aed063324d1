/*
 * Dialog callback that ignores which button was pressed and calls onUserConfigRetry on the login
 * view model.
 */
package vng.com.sdk.internal

internal class UserConfigRetryListener(private val loginFragment: LoginFragment) : ((DialogOptions.DialogButton) -> Unit) {
    override fun invoke(it: DialogOptions.DialogButton) {
        loginFragment.provideLoginViewModel().onUserConfigRetry()
    }
}
