package vng.com.sdk.internal

class NetworkErrorListener(private val loginFragment: LoginFragment) : ((DialogOptions.DialogButton) -> Unit) {
    override fun invoke(it: DialogOptions.DialogButton) {
        // The pressed button is ignored; every press shows the same generic network error.
        val networkErrorMessage = ApiError(
            code = ErrorCode.NETWORK_ERROR_CODE,
            args = arrayOf(
                ErrorArg(
                    ErrorDomain.Network.DEFAULT
                )
            )
        ).toMessage()
        loginFragment.showErrorMessage(networkErrorMessage, false)
    }
}
