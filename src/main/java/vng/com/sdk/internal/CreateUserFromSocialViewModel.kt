/*
 * Creates a user for a guest login. createUser launches the use case in viewModelScope with the
 * injected gameInfo and a SocialUserInfo of type GUEST, then republishes each Result2 it emits
 * through result.
 */
package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam

internal class CreateUserFromSocialViewModel @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val gameInfo: GameInfo

    ): BaseViewModel2() {

    /**
     * No replay is configured, so a collector that subscribes late does not receive results
     * emitted before it subscribed.
     */
    private val mutableResult = MutableSharedFlow<Result2<UserInfo>>()
    val result = mutableResult.asSharedFlow()
    var created = false

    fun createUser() {
        viewModelScope.launch {
            // Each call starts its own launch and collection, so repeated calls can run at the
            // same time and interleave their results on result.
            createUserFromSocialUseCase
                .execute(
                    CreateUserFromSocialUseCaseParam(
                        gameInfo = gameInfo,
                        socialUserInfo = SocialUserInfo(
                            loginType = LoginType.GUEST
                        )
                    )
                ).collect { result ->
                    mutableResult.emitIfSubscribed(result)

                }
        }

    }


}
