/*
 * Secures an account by email from the UI. secureAccount reads the stored user config, and when it
 * holds last-login info, it runs the secure-account use case with the game info, that login info
 * and the entered credentials. Each result the use case emits is forwarded to results through
 * emitIfSubscribed, collected in the view model's scope. secureInfo is restored from saved state
 * under the "secure_channels" key.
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
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.SecureInfo
import vng.com.sdk.internal.core.data.models.SecureInput
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.SecureAccountUseCaseParam

class SecureAccountViewModel2 @Inject constructor(
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    private val secureAccountUseCase: SecureAccountUseCase2
) : BaseViewModel2() {

    var secureInfo: SecureInfo? = null

    /**
     * Results are pushed through this private mutable flow; callers see only the read-only shared
     * view.
     */
    private val mutableResults = MutableSharedFlow<DataState<LoginResponse>>()
    val results: SharedFlow<DataState<LoginResponse>> = mutableResults.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // secureInfo becomes null when the saved state has no entry under that key.
        secureInfo = savedStateHandle.get<SecureInfo>("secure_channels")
    }

    /**
     * If the stored config has no lastLoginInfo, the use case does not run and no result is
     * emitted.
     */
    fun secureAccount(secureSessionID: String, userName: String, password: String, confirmPassword: String) {
        // Runs only once the stored config has a logged-in user
        userConfig.observeDataStore(DataStoreObserver(onSuccess = {
            it.lastLoginInfo?.let { lastLoginInfo ->
                secureAccountUseCase.execute(
                    SecureAccountUseCaseParam(
                        gameInfo,
                        lastLoginInfo,
                        SecureInput(
                            secureSessionID = secureSessionID,
                            userName = userName,
                            password = password,
                            secureAction = SecureAccountAction.EMAIL_SECURE_ACCOUNT,
                            retypePassword = confirmPassword
                        )
                    )
                ).onEach { result ->
                    mutableResults.emitIfSubscribed(result)
                }.launchIn(viewModelScope)
            }
        }))
    }
}
