package vng.com.sdk.internal

import android.os.Bundle
import vng.com.sdk.R

/**
 * Shows message in the SDK dialog with an OK button, as the account forms show their results;
 * onDismiss runs when OK is pressed. A null message still shows the dialog, without text.
 */
internal fun BaseFragment<*, *>.showMessage(message: String?, onDismiss: (() -> Unit)? = null) {
    activity?.showSdkDialog(
        message = ButtonText(message),
        onClick = { _, _ -> onDismiss?.invoke() },
        buttons = *arrayOf(
            RequestHelper.applyRequest(
                ButtonText(StringResolver.getString(R.string.ok)),
                -1,
                false,
                DialogOptions.DialogButton(0)
            ).setBackgroundRes(R.drawable.sdk_diablog_button)
        )
    )
}

/**
 * Hands result to the screen that pushed this fragment, under the request_key FragmentNavigator
 * put in its arguments (nothing is sent when it was pushed without a result listener), then goes
 * back, animated when animation is true.
 */
internal fun BaseFragment<*, *>.navigate(result: Bundle, animation: Boolean) {
    arguments?.getString("request_key")?.let { parentFragmentManager.setFragmentResult(it, result) }
    handleBackPressed(animation)
}
