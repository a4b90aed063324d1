package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import vng.com.sdk.internal.core.data.models.InAppMessageModel

/**
 * State of the in-app message screen, from the screen's arguments: the message to show
 * ("in_app_message_data") and whether it was opened from the app inbox ("is_from_app_inbox").
 */
internal class InAppMessageViewModel @Inject constructor() : BaseViewModel2() {

    /** The message on screen; null until restoreState has read it. */
    var currentMessage: InAppMessageModel? = null
        private set

    /**
     * True when the message was opened from the app inbox: back (and close) then return to the
     * inbox instead of ending the screen.
     */
    var isBackEnabled: Boolean = false
        private set

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        currentMessage = savedStateHandle.get<InAppMessageModel>("in_app_message_data")
        isBackEnabled = savedStateHandle.get<Boolean>("is_from_app_inbox") ?: false
    }
}
