package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RecoveryGuest
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.RecoveryGuestUseCaseParam

internal class RecoveryGuestViewModel @Inject constructor(
    private val recoveryGuestUseCase: BaseUseCase4,
    val gameInfo: GameInfo,
    private val userConfig: ConfigRepository<UserConfig>
) : BaseViewModel() {

    /**
     * With the default replay of 0, a collector that subscribes late never sees results emitted
     * before it started.
     */
    private val mutableRecoveryResults = MutableSharedFlow<DataState<RecoveryGuest>>()
    /**
     * Exposes a read-only [SharedFlow] that emits the results of the guest recovery process.
     *
     * [DataState] encapsulates the states of the operation:
     * - [Result2.Success]: Contains the [RecoveryGuest] object.
     * - **Error States**:
     *   - [Result2.Failure]
     *   - [Result2.Denied]
     *   - [Result2.Unavailable]
     *
     * Observers can collect from this flow to respond to these states and update the UI accordingly.
     */
    val recoveryResults: SharedFlow<DataState<RecoveryGuest>> =
        mutableRecoveryResults.asSharedFlow()

    /**
     * Initiates the process of recovering a guest account using the provided credentials.
     *
     * This function launches a coroutine within the `viewModelScope`. The email and password,
     * together with [gameInfo], are used to build a [RecoveryGuestUseCaseParam] that is passed
     * to the [BaseUseCase4] instance (`recoveryGuestUseCase`).
     *
     * Every [DataState] emitted by the use case is forwarded to [mutableRecoveryResults]
     * and so reaches the observers of [recoveryResults].
     *
     * @param email The guest's email address used for recovery.
     * @param password The guest's password used for recovery.
     */
    fun recoverGuest(email: String, password: String) {
        // Each call starts its own coroutine, so repeated calls run at the same time and their
        // results can interleave on the shared flow. The work is cancelled when viewModelScope is
        // cleared.
        viewModelScope.launch {
            recoveryGuestUseCase
                .execute(RecoveryGuestUseCaseParam(gameInfo, email, password))
                .collect { dataState ->
                    mutableRecoveryResults.emitIfSubscribed(dataState)
                }
        }
    }

    /**
     * Stores the given user as the last login without performing any network request.
     *
     * 1. Updates the [userConfig] storage, setting [userInfo] as the last login for its login type.
     * 2. Invokes the provided [callback] once the update has succeeded.
     *
     * @param userInfo The authenticated user's information object containing the login type.
     * @param callback Lambda executed after the user config has been updated.
     */
    fun loginUser(userInfo: UserInfo, callback: () -> Unit){
        // Inside this block loginType is userInfo.loginType, so the user is stored under its own
        // login type.
        with(userInfo) {
            // Only a success handler is given, so callback runs only after the update succeeds and
            // is not called otherwise from here.
            userConfig.updateDataStore(
                { it.setLastLogin(loginType, userInfo) },
                LaunchParams(
                    onSuccess = {
                        callback()
                    },
                )
            )

        }
    }
}
