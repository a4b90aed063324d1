/*
 * Runs email registration through the social user creation use case and republishes each result on
 * a read-only shared flow for the screen to collect.
 */
package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam

class RegisterViewModel @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val gameInfo: GameInfo
) : BaseViewModel2() {

    /**
     * Created with no replay, so collectors that subscribe late do not see earlier results.
     */
    private val mutableUserFlow = MutableSharedFlow<Result2<UserInfo?>>()
    private val userFlow: SharedFlow<Result2<UserInfo?>> = mutableUserFlow.asSharedFlow()

    fun getUserFlow(): SharedFlow<Result2<UserInfo?>> = userFlow

    fun register(email: String, pass: String, rePass: String) {
        val info = SocialUserInfo(
            loginType = AuthMode.REGISTER,
            email = email,
            password = pass,
            password2nd = rePass
        )
        // Each call starts its own collection in viewModelScope, cancelled with the view model;
        // overlapping calls all emit into the same flow.
        createUserFromSocialUseCase.execute(CreateUserFromSocialUseCaseParam(gameInfo = gameInfo, socialUserInfo = info))
            .onEach {
                mutableUserFlow.emitIfSubscribed(it)
            }.launchIn(viewModelScope)
    }
}
