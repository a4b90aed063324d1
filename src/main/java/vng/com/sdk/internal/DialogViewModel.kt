package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject

/**
 * View model of SdkDialog. The dialog takes everything it shows from its arguments, so it runs no
 * use case.
 */
internal class DialogViewModel @Inject constructor() : BaseViewModel() {

    /** Nothing to restore: the dialog is rebuilt from its arguments. */
    override fun restoreState(savedStateHandle: SavedStateHandle) = Unit
}
