/*
 * Sends a forgot-password request for an email and republishes each state the use case emits on a
 * shared flow for the UI to collect. The game info injected at construction is attached to every
 * request.
 */
package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.internal.core.data.models.EmailForgotPassword
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.EmailForgotPasswordUseCaseParam

/**
 * ViewModel responsible for handling the Forgot Password flow for email accounts.
 *
 * It exposes a single [resultFlow] that represents the state of the
 * asynchronous forgot password request.
 */
internal class EmailForgotPasswordViewModel @Inject constructor(
    private val forgotUseCase: EmailForgotPasswordUseCase3,
    private val gameInfo: GameInfo
) : BaseViewModel() {

    /**
     * MutableSharedFlow is created here with no replay, so it keeps no past state and a collector
     * that subscribes late misses earlier emissions.
     */
    private val mutableResultFlow = MutableSharedFlow<DataState<EmailForgotPassword>>()
    val resultFlow: SharedFlow<DataState<EmailForgotPassword>> = mutableResultFlow.asSharedFlow()

    /**
     * Each call starts a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared. Repeated calls collect independently, and their states interleave on the same
     * flow.
     */
    fun sendForgotPassword(email: String) {
        forgotUseCase
            .execute(
                EmailForgotPasswordUseCaseParam(
                    gameInfo = gameInfo,
                    email = email
                )
            )
            .onEach { emitIfSubscribed(mutableResultFlow, it) }
            .launchIn(viewModelScope)
    }
}
