/*
 * Groups game info, ping parser info and ping info into one value that is typed to
 * LatencyTrackingRequest through UseCaseParam.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.PingInfo
import vng.com.sdk.internal.core.data.models.PingParserInfo
import vng.com.sdk.internal.core.domain.requests.LatencyTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * Data class equality compares all three properties.
 */
data class LatencyTrackingUseCaseParam internal constructor(
    val gameInfo: GameInfo,
    val pingParserInfo: PingParserInfo,
    val pingInfo: PingInfo
) : UseCaseParam<LatencyTrackingRequest>()
