/*
 * Shows at most one network-error dialog at a time and passes its button press to every caller who
 * asked for it in the meantime. Each show call queues its callback. Only a call made while no
 * dialog is up and a FragmentActivity is current opens the dialog. The button handler runs all
 * queued callbacks, clears them and allows the next dialog.
 */
package vng.com.sdk.internal

import androidx.fragment.app.FragmentActivity

object DialogHelper {

    private var showing = false
    private var callbacks = mutableListOf<(DialogOptions.DialogButton) -> Unit>()

    fun show(
        buttons: Array<DialogOptions.DialogButton>,
        callback: (DialogOptions.DialogButton) -> Unit
    ) {
        // The callback is queued even when no dialog opens, so it fires on the next dialog's
        // button press.
        callbacks.add(callback)

        (AppComponent.getInstance().activityHelper.currentActivity() as? FragmentActivity)
            ?.takeUnless { showing }
            ?.let { activity ->
                showing = true

                val networkErrorMessage = ApiError(
                    errorCode = ErrorCode.NETWORK_ERROR_CODE,
                    details = arrayOf(
                        ErrorArg(
                            ErrorParamType.NetworkErrorType
                        )
                    )
                ).toMessage()

                activity.showSdkDialog(
                    message = DialogOptions.DialogMessage(networkErrorMessage),
                    onClick = ::onDialogButton,
                    buttons = *buttons
                )

            }
    }

    private fun onDialogButton(dialog: DialogOptions<*, *>, button: DialogOptions.DialogButton) {
        callbacks.forEach { it(button) }
        callbacks.clear()
        showing = false

    }

}
