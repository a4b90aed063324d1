/*
 * Runs the secure-account step for the last logged-in user and streams the results to the UI.
 * `secureAccount` observes the stored `UserConfig`. When a config with `lastLoginInfo` arrives, it
 * runs the use case with the game info, that user and the entered credentials. Every result it
 * emits is forwarded into a shared flow that the view collects through `sharedSessionFlow`.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam

class SecureAccountViewModel @Inject constructor(
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    private val secureAccountUseCase: SecureAccountUseCase2
) : BaseViewModel() {

    var secureInfo: SecureInfo? = null

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Restored from the "secure_channels" key; stays null when nothing was saved there.
        secureInfo = savedStateHandle.get<SecureInfo>("secure_channels")
    }

    /**
     * Default `MutableSharedFlow` has no replay, so results emitted while nobody collects are not
     * held for later collectors.
     */
    private val mutableSessionFlow = MutableSharedFlow<Result2<LoginResponse?>?>()
    val sharedSessionFlow = mutableSessionFlow.asSharedFlow()

    fun secureAccount(
        secureSessionID: String,
        userName: String,
        password: String
    ) {

        observeDataStore(userConfig, DataStoreObserver(viewModelScope, {
            // A config without `lastLoginInfo` starts nothing, so no result is emitted for it.
            it.lastLoginInfo?.let { userInfo ->
                secureAccountUseCase.execute(
                    SecureAccountUseCaseParam(
                        gameInfo = gameInfo,
                        userInfo = userInfo,
                        secureInput = SecureInput(
                            secureSessionID,
                            userName,
                            password,
                            SecureAccountAction.ZING_SECURE_ACCOUNT
                        )
                    )
                ).onEach { result ->

                    emitIfSubscribed(mutableSessionFlow, result)

                }.launchIn(viewModelScope)
            }
        }))

    }

}
