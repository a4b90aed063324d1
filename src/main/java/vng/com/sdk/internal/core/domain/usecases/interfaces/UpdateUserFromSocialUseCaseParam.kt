/*
 * Combines the game details with a required, non-null user info as the input of a user-update call
 * typed to UpdateUserRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.UpdateUserRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class UpdateUserFromSocialUseCaseParam(
    val gameInfo: GameInfo,
    val userInfo : UserInfo,
): UseCaseParam<UpdateUserRequest>()
