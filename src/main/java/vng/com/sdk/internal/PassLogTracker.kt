/*
 * Forwards tracked events to the pass-log use case as a singleton tracker. The tracking config is
 * handed to the use case once at construction. Each logged event then becomes a single-entry batch
 * sent on a background coroutine.
 */
package vng.com.sdk.internal

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import vng.com.sdk.core.data.models.TrackingType
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.usecases.interfaces.PassLogUseCaseParam

@Singleton
internal class PassLogTracker @Inject constructor(
    gameInfo: GameInfo,
    private val passLogUseCase: BaseTrackingUseCase,
    trackingConfig: ConfigRepository<TrackingConfig>
) : BaseTracking(gameInfo) {

    /**
     * Runs once per instance, so the use case holds this config before any logEvent call.
     */
    init {
        passLogUseCase.setTrackingConfig(trackingConfig)
    }

    override fun getTrackingType(): TrackingType {
        return TrackingType.PASS()
    }

    override fun logEvent(eventName: String, map: HashMap<String, Any>?) {
        map?.let {
            // A null map logs nothing; otherwise a copy holds only the entries whose value is not
            // null.
            val data = hashMapOf<String, Any>()
            map.forEach {
                if (it.value != null)
                    data[it.key] = it.value!!
            }
            // Each call starts a new IO coroutine without waiting for it, so logEvent returns
            // before the event is sent.
            CoroutineScope(Dispatchers.IO).launch { passLogUseCase.execute(PassLogUseCaseParam(gameInfo, listOf(data))).collect() }
        }
    }

    override fun isEnabled(): Boolean {
        return true
    }
}
