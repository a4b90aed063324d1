/*
 * View model that restores the fragment class name and argument bundle from a SavedStateHandle
 * and, when the saved sendLogOpenApp flag is true, sends an open-app log. That log waits for the
 * game config from its repository and sends gameInfo with the config's advertising id, device id
 * and device token.
 */
package vng.com.sdk.internal

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.LogOpenAppRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.SendLogUseCaseParam

class FragmentArgsViewModel @Inject constructor(
    private val sendLogUseCase: AbstractLogSender,
    private val gameInfo: GameInfo
) : UseCaseGroup() {
    @Inject
    lateinit var gameConfigLazy: dagger.Lazy<ConfigRepository<GameConfig>>
    /**
     * Resolved on first use, so the repository is only fetched when an open-app log is sent;
     * gameConfigLazy must be injected before then.
     */
    private val sdkConfig by lazy {
        gameConfigLazy.get()
    }

    var fragmentClassName: String? = null
    var fragmentArguments: Bundle? = null

    override fun restoreState(savedStateHandle: SavedStateHandle) {
        // Values of the wrong type become null through the safe casts instead of throwing.
        fragmentClassName = savedStateHandle.get<Any>("fragment_class_name") as? String
        fragmentArguments = savedStateHandle.get<Any>("fragment_arguments") as? Bundle
        if (savedStateHandle.get<Boolean>("sendLogOpenApp") == true) {
            sendLogOpenApp()
        }
    }

    private fun sendLogOpenApp() {
        // Runs in a new IO scope not tied to this view model; collect() consumes the use case's
        // flow and discards its values.
        observeDataStore(
            sdkConfig,
            LaunchParams(
                CoroutineScope(Dispatchers.IO),
                { gameConfig: GameConfig ->
                    sendLogUseCase.execute(
                        SendLogUseCaseParam(
                            LogOpenAppRequest(
                                gameInfo,
                                gameConfig.advertisingId,
                                gameConfig.deviceId,
                                gameConfig.deviceToken
                            )
                        )
                    ).collect()
                }
            )
        )
    }
}
