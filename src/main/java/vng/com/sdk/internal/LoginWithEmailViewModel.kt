/*
 * Drives email login: it stores the entered email as the last-login email in the encrypted user
 * config, sends email and password as an EMAIL-type social user through the create-user use case,
 * and republishes each result on userFlow. fetchUserId reads that stored email back for
 * prefilling.
 */
package vng.com.sdk.internal

import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.CreateUserFromSocialUseCaseParam

internal class LoginWithEmailViewModel @Inject constructor(
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val loginSuccessUseCase: LoginSuccessTracker,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    private val gameInfo: GameInfo,
    override val logFlowRUID: LogFlowRuid,
) : LoginViewModel(logFlowRUID, createUserFromSocialUseCase) {

    /**
     * A MutableSharedFlow built with defaults has no replay, so a collector that subscribes after
     * a result was emitted never sees it.
     */
    private val mutableUserFlow = MutableSharedFlow<Result2<UserInfo>>()
    val userFlow: SharedFlow<Result2<UserInfo>> = mutableUserFlow.asSharedFlow()

    fun validateEmail(email: String) {

    }

    fun fetchUserId(callback: (String?) -> Unit) {
        // The callback gets the stored last-login email, which loginWithEmail writes.
        observeDataStore(userConfig, LaunchParams(onSuccess = { callback(it.getEmailLastLogin()) }))
    }

    fun loginWithEmail(email: String, pass: String) {
        viewModelScope.launch {
            // The email is saved before the request is built, whatever the login result turns out
            // to be.
            updateDataStoreAsync(userConfig) {
                it.setEmailLastLogin(email)
            }
            val request = SocialUserInfo(email = email, loginType = LoginType.EMAIL, password = pass)
            // Every value the use case flow emits is forwarded in order, not just the first one.
            createUserFromSocialUseCase.execute(CreateUserFromSocialUseCaseParam(gameInfo, request)).collect {
                emitIfSubscribed(mutableUserFlow, it)
            }
        }
    }

    override fun getLoginType(): LoginType {
        return LoginType.EMAIL
    }

    override fun getLogFlowRuid(): LogFlowRuid {
        return logFlowRUID
    }

    override fun getLoginLogUseCase(): LoginSuccessTracker {
        return loginSuccessUseCase
    }
}
