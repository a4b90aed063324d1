/*
 * Drives ZingID login screens. Each action launches a coroutine in viewModelScope, runs a use
 * case, and republishes its results on one of two shared flows for the UI to collect. Sign-up and
 * email login both use the social-user creation use case and feed userInfoFlow; forgot-password
 * feeds loginStateFlow. The ZingID user name is read from and written to an encrypted data store.
 */
package vng.com.sdk.internal

import androidx.activity.ComponentActivity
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
import vng.com.sdk.internal.core.domain.usecases.interfaces.ZingIDForgotPasswordUseCaseParam

internal class ZingIdViewModel @Inject constructor(
    private val gameInfo: GameInfo,
    private val createUserFromSocialUseCase: CreateUserFromSocialUseCase,
    private val zingIDForgotPasswordUseCase: ZingIDForgotPasswordUseCase,
    private val loginSuccessUseCase: LoginSuccessTracker,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    override val logFlowRUID: LogFlowRuid
) : LoginViewModel(logFlowRUID, createUserFromSocialUseCase) {

    /**
     * Created without a replay buffer, so a collector that subscribes late gets none of the
     * earlier results.
     */
    private val _userInfoFlow = MutableSharedFlow<Result2<UserInfo>>()
    val userInfoFlow: SharedFlow<Result2<UserInfo>> = _userInfoFlow.asSharedFlow()

    private val _loginStateFlow = MutableSharedFlow<Result2<Boolean>>()
    val loginStateFlow: SharedFlow<Result2<Boolean>> = _loginStateFlow.asSharedFlow()

    override fun getLoginType() = LoginType.ZINGID

    override fun getLogFlowRuid() = logFlowRUID

    override fun getLoginLogUseCase() = loginSuccessUseCase

    /**
     * Uses the same use case as email login, but passes only the sign-up login type and no email
     * or password.
     */
    fun signUpWithSocial() {
        viewModelScope.launch {
            createUserFromSocialUseCase.execute(
                CreateUserFromSocialUseCaseParam(
                    gameInfo,
                    SocialUserInfo(loginType = LoginType.ZINGID_SIGN_UP)
                )
            ).collect {
                _userInfoFlow.emitIfSubscribed(it)
            }
        }
    }

    /**
     * The callback receives the stored last-login user name, which may be null; when it fires
     * depends on the data store observer, not on this call returning.
     */
    fun fetchUserId(callback: (String?) -> Unit) {
        userConfig.observeDataStore(DataStoreCallbacks(onSuccess = {
            callback(it.getZingUserNameLastLogin())
        }))
    }

    fun loginWithEmail(email: String, pass: String) {
        viewModelScope.launch {
            val socialUserInfo = SocialUserInfo(
                loginType = LoginType.ZINGID,
                email = email,
                password = pass
            )

            createUserFromSocialUseCase.execute(
                CreateUserFromSocialUseCaseParam(
                    gameInfo,
                    socialUserInfo
                )
            ).collect {
                _userInfoFlow.emitIfSubscribed(it)
            }
        }
    }

    /**
     * Saves emailInternal as the ZingID user name in the encrypted store; the caller returns
     * before the launched update finishes.
     */
    fun updateUserInfo(userInfo: UserInfo) {
        viewModelScope.launch {
            userConfig.updateDataStoreAsync {
                it.setZingUserName(userInfo.emailInternal)
            }
        }
    }

    /**
     * The activity is passed into the use case; its results arrive as Boolean results on
     * loginStateFlow rather than as user info.
     */
    fun forgotPassword(activity: ComponentActivity) {
        viewModelScope.launch {
            zingIDForgotPasswordUseCase.execute(
                ZingIDForgotPasswordUseCaseParam(
                    activity, gameInfo
                )
            ).collect {
                _loginStateFlow.emitIfSubscribed(it)
            }
        }
    }
}
