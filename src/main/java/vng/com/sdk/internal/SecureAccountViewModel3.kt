/*
 * Starts or invalidates a secure-account session for the last logged-in user and publishes the
 * outcomes on two shared flows. Each action observes the user config data store, runs its use case
 * when lastLoginInfo is present, and forwards every emitted result through emitIfSubscribed.
 * Invalidation results are paired with the isCallFromInitSecureAccount flag, so collectors can
 * tell which path produced them. The attempt counter and isSecureAccount are plain fields that
 * callers update themselves.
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
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.InitSecureAccountUseCaseParam
import vng.com.sdk.internal.core.domain.usecases.interfaces.InvalidateSecureAccountUseCaseParam

class SecureAccountViewModel3 @Inject constructor(
    val gameInfo: GameInfo,
    private val initSecureAccountUseCase: InitSecureAccountUseCase,
    private val invalidateSecureAccountUseCase: SessionService,
    val userConfig: DataStoreProvider<UserConfig>,
) : BaseViewModel(initSecureAccountUseCase) {

    companion object {
        private const val MAX_ATTEMPTS = 3
        private const val KEY_IS_SECURE_ACCOUNT = "KEY_IS_SECURE_ACCOUNT"
    }

    var isSecureAccount = false

    /**
     * Starts at 0. Because the limit check uses >=, three calls to incrementAttemptCount make
     * isAttemptLimitReached return true.
     */
    var attemptCount = 0

    /**
     * Built with no replay, so a collector that subscribes late does not receive results emitted
     * earlier.
     */
    private val secureInfoFlow = MutableSharedFlow<Result2<SecureInfo>>()
    val secureInfoSharedFlow = secureInfoFlow.asSharedFlow()

    private val messageFlow = MutableSharedFlow<Pair<Boolean, Result2<String>>>()
    val messageSharedFlow = messageFlow.asSharedFlow()

    fun incrementAttemptCount() {
        attemptCount++
    }

    fun isAttemptLimitReached() = attemptCount >= MAX_ATTEMPTS

    fun initSecureAccount() {
        observeDataStore(userConfig, DataStoreObserver(viewModelScope, {
            // The use case runs only when the config holds lastLoginInfo; with none, no result is
            // emitted.
            it.lastLoginInfo?.let { loginInfo ->
                initSecureAccountUseCase.execute(
                    InitSecureAccountUseCaseParam(
                        userInfo = loginInfo,
                        gameInfo = gameInfo
                    )
                ).onEach {
                    emitIfSubscribed(secureInfoFlow, it)
                }.launchIn(viewModelScope)
            }
        }))
    }

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)

        // Falls back to false when the saved state has no value under this key.
        isSecureAccount = savedStateHandle[KEY_IS_SECURE_ACCOUNT] ?: false
    }

    fun invalidateSecureAccount(
        secureSessionID: String,
        isCallFromInitSecureAccount: Boolean = false,
    ) {
        // The same observe-then-execute pattern as initSecureAccount, but the session ID and the
        // caller flag are passed through to the invalidate parameters.
        observeDataStore(userConfig, DataStoreObserver(viewModelScope, {
            it.lastLoginInfo?.let { loginInfo ->
                invalidateSecureAccountUseCase.execute(
                    InvalidateSecureAccountUseCaseParam(
                        userInfo = loginInfo,
                        gameInfo = gameInfo,
                        secureSessionID = secureSessionID,
                        isCallFromInitSecureAccount = isCallFromInitSecureAccount
                    )
                ).onEach {
                    emitIfSubscribed(messageFlow, Pair(isCallFromInitSecureAccount, it))
                }.launchIn(viewModelScope)
            }
        }))
    }
}
