/*
 * Passes game info and optional user info to an EventButtonRequest use case; userInfo may be null,
 * but gameInfo may not.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.EventButtonRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class EventButtonDataUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo: UserInfo?,
) : UseCaseParam<EventButtonRequest>()
