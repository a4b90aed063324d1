/*
 * Carries game info and an init flag, which defaults to false, as the use-case parameter typed to
 * BootRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.BootRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class BootInfoUseCaseParam(
    val gameInfo: GameInfo,
    val isInit: Boolean = false,
) : UseCaseParam<BootRequest>()
