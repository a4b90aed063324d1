/*
 * Dialog callback that ignores which button was pressed and retries the login through the login
 * view model.
 */
package vng.com.sdk.internal

internal class LoginRetryListener(private val loginFragment: LoginFragment) : ((DialogOptions.DialogButton) -> Unit) {
    override fun invoke(it: DialogOptions.DialogButton) {
        loginFragment.provideLoginViewModel().onLoginRetry()
    }
}
