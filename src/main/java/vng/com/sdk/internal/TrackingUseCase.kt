/*
 * Abstract BaseUseCase over the accept-policy tracking request and its params; subclasses supply a
 * Boolean check on boot info and user id, a tracking-config update and execute.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.BootInfo
import vng.com.sdk.internal.core.data.models.TrackingConfig
import vng.com.sdk.internal.core.domain.requests.AcceptPolicyTrackingRequest
import vng.com.sdk.internal.core.domain.usecases.interfaces.AcceptPolicyTrackingUseCaseParam

abstract class TrackingUseCase(override vararg var repositories: DataRepository) :
    BaseUseCase<String, HashMap<String, Any?>, AcceptPolicyTrackingRequest, AcceptPolicyTrackingUseCaseParam>(*repositories) {

    abstract fun checkBootInfo(bootInfo: BootInfo, userId: String?): Boolean
    abstract fun updateConfig(trackingConfig: ConfigRepository<TrackingConfig>)
    abstract fun execute()
}
