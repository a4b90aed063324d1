package vng.com.sdk.internal

import vng.com.sdk.R

/**
 * Extension helpers for reacting to the states of a [DataState].
 */

/** Invokes [action] when the result is still loading (Idle). */
internal inline fun <T> DataState<T>.onLoading(
    action: () -> Unit
) = apply {
    // Idle counts as loading. Every other state, including success, skips the action.
    if (this is Result2.Idle) action()
}

/** Invokes [action] when the result represents any error state carrying an [ApiError]. */
internal inline fun <T> DataState<T>.onError(
    action: (ApiError) -> Unit
) = apply {
    // These checks are independent ifs, not an else chain. An instance matching more than one of
    // these types runs the action once per match.
    if (this is Result2.Failure) action(this.detail)
    if (this is Result2.Denied) action(this.detail)
    if (this is Result2.Unavailable) action(this.detail)
}

/** Invokes [action] with the error message when the result is a [Result2.Denied]. */
internal inline fun <T> DataState<T>.onErrorMessage(
    action: (String) -> Unit
) = apply {
    // Only client errors reach here. Server errors and Unavailable never call this action.
    if (this is Result2.Denied) action(this.detail.message)
}

/** Invokes [action] with the error message when the result is [Result2.Unavailable]. */
internal inline fun <T> DataState<T>.onFailureMessage(
    action: (String) -> Unit
) = apply {
    if (this is Result2.Unavailable) action(this.detail.message)
}

/** Invokes [action] for all non-Idle states. */
internal inline fun <T> DataState<T>.onNotLoading(
    action: (DataState<T>) -> Unit
) = apply {
    if (this !is Result2.Idle) action(this)
}

/**
 * Invokes [action] when the result is an error, optionally ignoring client errors.
 *
 * @param includeClient whether to include client errors
 */
internal inline fun <T> DataState<T>.onErrorMessages(
    includeClient: Boolean = true,
    action: (String) -> Unit
) = apply {
    // Unavailable is never reported here. Use onError or onFailureMessage for it.
    if (this is Result2.Failure) action(this.detail.message)
    if (includeClient && this is Result2.Denied)
        action(this.detail.message)
}

/** Invokes [action] when a no-network [Result2.Loading] is received, which gets a dialog. */
internal inline fun <T> DataState<T>.onDialog(
    action: () -> Unit
) = apply {
    if (this is Result2.Loading) action()
}

/**
 * Invokes [action] with detailed error information when the result is an error.
 *
 * @param includeClient whether to include client errors
 */
internal inline fun <T> DataState<T>.onErrorDetails(
    includeClient: Boolean = true,
    action: (code: String, message: String, statusCode: Int) -> Unit
) = apply {
    if (this is Result2.Failure)
        action(this.detail.code, this.detail.message, this.detail.statusCode)
    if (includeClient && this is Result2.Denied)
        // Client errors always report statusCode -1, which tells them apart from the server
        // branch.
        action(this.detail.code, this.detail.message, -1)
}

/** Invokes [action] with `(message, code)` when the result is any error state. */
internal inline fun <T> DataState<T>.onErrorPair(
    action: (message: String, code: String) -> Unit
) = apply {
    if (this is Result2.Failure) action(this.detail.message, this.detail.code)
    if (this is Result2.Denied) action(this.detail.message, this.detail.code)
    if (this is Result2.Unavailable) action(this.detail.message, this.detail.code)
}

/** Invokes [action] with the data on success, providing status code and message. */
internal inline fun <T> DataState<T>.onSuccess(
    action: (statusCode: Int, message: String, data: T) -> Unit
) = apply {
    // Every extension returns the receiver through apply, so several handlers can be chained on
    // one result.
    if (this is Result2.Success) action(
        this.statusCode,
        this.messageText,
        this.payload
    )
}

/** Invokes [action] with the message of a [Result2.Message2], or an empty string when it has none. */
internal inline fun <T> DataState<T>.onEmptyMessage(
    action: (String) -> Unit
) = apply {
    // A null message is passed as an empty string, so the action never receives null.
    if (this is Result2.Message2) action(this.message.orEmpty())
}

/**
 * Shows the given dialog [buttons] when the result is a no-network [Result2.Loading].
 * By default a single OK button is used.
 */
internal inline fun <T> DataState<T>.onDialogButtons(
    buttons: Array<DialogOptions.DialogButton> = arrayOf(
        RequestHelper.applyRequest(
            DialogOptions.DialogMessage(
                StringResolver.resolve(R.string.ok)
            ),
            -1,
            false,
            DialogOptions.DialogButton(0)
        ).setBackgroundRes(R.drawable.sdk_diablog_button)
    ),
    noinline action: (DialogOptions.DialogButton) -> Unit
) = apply {
    // Only UnavailableResult opens a dialog. The default buttons are built again on each call that
    // omits them.
    if (this is Result2.Loading) {
        DialogHelper.show(buttons, action)
    }
}
