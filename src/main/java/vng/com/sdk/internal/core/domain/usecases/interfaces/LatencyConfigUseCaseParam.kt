/*
 * Bundles the game information for a use case whose request type is ConfigTimeRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * The internal constructor limits creation to this module.
 */
data class LatencyConfigUseCaseParam internal constructor(
    val gameInfo: GameInfo
) : UseCaseParam<ConfigTimeRequest>()
