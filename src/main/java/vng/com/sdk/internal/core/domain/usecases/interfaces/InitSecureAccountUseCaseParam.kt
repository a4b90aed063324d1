/*
 * Carries required user info and game info as the parameter for an InitSecureAccountRequest use
 * case; userInfo comes first in the constructor.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.InitSecureAccountRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class InitSecureAccountUseCaseParam(
    val userInfo: UserInfo,
    val gameInfo: GameInfo
) : UseCaseParam<InitSecureAccountRequest>()
