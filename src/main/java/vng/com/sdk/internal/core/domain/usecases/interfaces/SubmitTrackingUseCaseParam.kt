/*
 * Pairs the user and game details as the only input of a tracking submission typed to
 * SubmitTrackingRequest; both are required and non-null.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.SubmitTrackingRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class SubmitTrackingUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo,
) : UseCaseParam<SubmitTrackingRequest>()
