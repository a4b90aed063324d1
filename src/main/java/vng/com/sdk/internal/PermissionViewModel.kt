/*
 * Holds permission-request settings restored from saved state and runs the permission use case
 * with them, forwarding each resulting DataState to observers through a shared flow. restoreState
 * must run before requestPermissions; otherwise the use case receives an empty list and both flags
 * false.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import vng.com.sdk.internal.core.domain.usecases.interfaces.PermissionUseCaseParam
import vng.com.sdk.internal.core.ui.base.BaseActivity

internal class PermissionViewModel @Inject constructor(
    private val permissionUseCase: PermissionUseCase
) : BaseViewModel() {

    private val permissions = mutableListOf<String>()
    var checkGameRequestPermission = false
    private var askOneTimePermission = false
    private var mutableResults = MutableSharedFlow<DataState<PermissionKey>>()
    val results: SharedFlow<DataState<PermissionKey>> = mutableResults.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        savedStateHandle.get<Array<String>>("permissions")?.let {
            // Restored names are appended rather than replacing the list, so a second restore
            // duplicates entries.
            permissions.addAll(it.toMutableList())
        }

        // A missing key leaves the flag false.
        checkGameRequestPermission =
            savedStateHandle["check_game_request_permission"] ?: false

        askOneTimePermission =
            savedStateHandle["is_game_request_ask_one_time_permission"] ?: false
    }

    /**
     * Each call starts a new collection in viewModelScope, and that collection is cancelled when
     * the view model is cleared.
     */
    fun requestPermissions(activity: BaseActivity<*, *>) {
        permissionUseCase.execute(
            PermissionUseCaseParam(activity, permissions, checkGameRequestPermission, askOneTimePermission)
        )
            .onEach { mutableResults.emitIfSubscribed(it) }
            .launchIn(viewModelScope)
    }

}
