package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.PopupLoginRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * Param for the popup login request.
 */
data class PopupLoginUseCaseParam internal constructor(
    val userInfo: UserInfo,
    val gameInfo: GameInfo
) : UseCaseParam<PopupLoginRequest>()
