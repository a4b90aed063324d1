/*
 * Dialog callback that, whatever button was pressed, builds the message for the network error code
 * and network error type and shows it on the login fragment.
 */
package vng.com.sdk.internal

internal class NetworkErrorListener(private val loginFragment: LoginFragment) : ((DialogOptions.DialogButton) -> Unit) {
    override fun invoke(it: DialogOptions.DialogButton) {
        val networkErrorMessage = ApiError(
            errorCode = ErrorCode.NETWORK_ERROR_CODE,
            details = arrayOf(
                ErrorArg(
                    ErrorParamType.NetworkErrorType
                )
            )
        ).toMessage()
        loginFragment.showErrorMessage(networkErrorMessage, false)
    }
}
