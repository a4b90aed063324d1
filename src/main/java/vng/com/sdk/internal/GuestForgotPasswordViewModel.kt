/*
 * Starts a guest forgot-password request on each call and republishes every state the use case
 * emits to the screen, through a shared flow that has no replay.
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
import vng.com.sdk.internal.core.domain.usecases.interfaces.GuestForgotPasswordUseCaseParam

/**
 * View model of the guest forgot-password screen: sends a protected guest account's email to the
 * guest forgot-password request (GuestForgotPasswordUseCase) and republishes its states.
 */
internal class GuestForgotPasswordViewModel @Inject constructor(
    private val forgotPasswordUseCase: ForgotPasswordUseCase2,
    private val gameInfo: GameInfo
) : BaseViewModel() {

    /**
     * The flow is created with no replay, so a collector that subscribes later does not receive
     * earlier states.
     */
    private val mutableResultFlow = MutableSharedFlow<DataState<EmailForgotPassword>>()
    val resultFlow: SharedFlow<DataState<EmailForgotPassword>> = mutableResultFlow.asSharedFlow()

    /**
     * Each call starts its own collection in viewModelScope without cancelling earlier ones, and
     * all of them stop when the view model is cleared.
     */
    fun sendForgotPassword(email: String) {
        forgotPasswordUseCase.execute(GuestForgotPasswordUseCaseParam(gameInfo, email))
            .onEach { emitIfSubscribed(mutableResultFlow, it) }
            .launchIn(viewModelScope)
    }
}
