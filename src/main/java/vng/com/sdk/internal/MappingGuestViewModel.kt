/*
 * Drives guest-account mapping: register reads the stored UserConfig, runs mappingGuestUseCase and
 * sends each result through MappingGuestCollector into a shared flow exposed read-only as
 * mappingGuestFlow. bindEmail edits the stored last-login info and hands it back through a
 * callback. allowBackButton reflects saved state only after restoreState has run.
 */
package vng.com.sdk.internal

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.MappingGuest
import vng.com.sdk.internal.core.data.models.UserConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.MappingGuestUseCaseParam

class MappingGuestViewModel @Inject constructor(
    private val mappingGuestUseCase: MappingGuestUseCase2,
    private val userConfig: EncryptedDataStoreSerializer<UserConfig>,
    val gameInfo: GameInfo
) : BaseViewModel2() {

    var allowBackButton: Boolean = false

    /**
     * Created with default settings, so there is no replay buffer and a result emitted while
     * nothing collects is not kept for later collectors.
     */
    internal val mutableMappingGuestFlow = MutableSharedFlow<Result2<MappingGuest>>()
    val mappingGuestFlow: SharedFlow<Result2<MappingGuest>> = mutableMappingGuestFlow.asSharedFlow()

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        super.restoreState(savedStateHandle)
        // Falls back to false when the handle has no is_allow_back_button entry.
        this.allowBackButton =
            savedStateHandle.get<Boolean>("is_allow_back_button") ?: false
    }

    fun register(email: String, pass: String, confirmPass: String) {
        viewModelScope.launch {
            // Read inside the coroutine so the current lastLoginInfo goes into the use-case
            // parameters.
            val userConfig = getDataStoreNonBlocking(this@MappingGuestViewModel.userConfig)
            mappingGuestUseCase.execute(
                MappingGuestUseCaseParam(
                    email, pass, confirmPass, gameInfo,
                    userConfig.lastLoginInfo
                )
            ).collect(MappingGuestCollector(this@MappingGuestViewModel))
        }
    }

    fun bindEmail(email: String, callback: (UserInfo?) -> Unit) {
        updateDataStore(userConfig, { config ->
            config.lastLoginInfo?.map = true
            // If lastLoginInfo is null, both assignments are skipped and the config is returned
            // unchanged.
            config.lastLoginInfo?.emailInternal = email
            config
        }, DataStoreCallbacks(onSuccess = {
            getDataStoreNonBlocking(userConfig).apply {
                // Runs only on success; it rereads the store and passes its lastLoginInfo,
                // possibly null, to the callback.
                callback(lastLoginInfo)
            }
        }))
    }
}
