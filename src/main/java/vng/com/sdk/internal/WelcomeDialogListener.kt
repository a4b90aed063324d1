/*
 * Dialog callback that ignores which button was pressed and calls onWelcomeRetry on the login view
 * model.
 */
package vng.com.sdk.internal

internal class WelcomeDialogListener(private val loginFragment: LoginFragment) : ((DialogOptions.DialogButton) -> Unit) {
    override fun invoke(it: DialogOptions.DialogButton) {
        loginFragment.provideLoginViewModel().onWelcomeRetry()
    }
}
