package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject

/**
 * View model of PolicyDialog. The dialog takes its title, links and button from its arguments, so
 * it runs no use case.
 */
internal class PolicyDialogViewModel @Inject constructor() : BaseViewModel() {

    /** Nothing to restore: the dialog is rebuilt from its arguments. */
    override fun restoreState(savedStateHandle: SavedStateHandle) = Unit
}
