/*
 * Carries an optional list of registration ext info plus the game details and an optional user for
 * an update call typed to UpdateExtInfoRequest.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.data.models.RegisterExtInfo
import vng.com.sdk.internal.core.domain.requests.UpdateExtInfoRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class UpdateExtInfoUseCaseParam (
    var registerExtInfoList: List<RegisterExtInfo>? = null,
    val gameInfo: GameInfo,
    val userInfo: UserInfo?
) : UseCaseParam<UpdateExtInfoRequest>()
