/*
 * Base view model that passes its use cases up to BaseViewModel, exposes a read-only loading flag
 * that startLoading raises, and restores requestKey from saved state under "request_key".
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class BaseViewModel2(override vararg var useCases: BaseUseCase2<*, *, *, *>) : BaseViewModel(*useCases) {

    var requestKey: String? = null

    private val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    fun startLoading() {
        viewModelScope.launch {
            mutableLoading.emitIfSubscribed(true)
        }
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // requestKey becomes null when the saved state has no entry for "request_key".
        requestKey = savedStateHandle["request_key"]
    }
}
