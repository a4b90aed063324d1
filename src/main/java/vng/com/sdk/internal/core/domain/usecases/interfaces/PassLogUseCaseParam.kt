/*
 * Pairs game info with a list of key-value maps, typed to PassLogRequest through UseCaseParam.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.PassLogRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * The maps are mutable HashMaps, so anyone holding them can still change entries.
 */
data class PassLogUseCaseParam internal constructor(
    val gameInfo: GameInfo,
    val parameters: List<HashMap<String, Any>>
) : UseCaseParam<PassLogRequest>()
