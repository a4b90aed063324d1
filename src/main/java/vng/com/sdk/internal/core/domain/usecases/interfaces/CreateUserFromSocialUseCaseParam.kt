/*
 * Pairs game info with social user info as the parameter for a use case typed to
 * ICreateUserRequest; both fields are non-null.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.SocialUserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.ICreateUserRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class CreateUserFromSocialUseCaseParam(
    val gameInfo: GameInfo,
    val socialUserInfo: SocialUserInfo,
) : UseCaseParam<ICreateUserRequest>()
