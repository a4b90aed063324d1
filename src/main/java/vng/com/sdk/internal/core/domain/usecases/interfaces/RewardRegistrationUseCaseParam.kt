/*
 * Groups the reward details, a Play Billing Purchase and the game details into one immutable
 * use-case input typed to RewardRegistrationRequest, with value equality and copy from the data
 * class.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.android.billingclient.api.Purchase
import vng.com.sdk.core.data.models.RewardInfo
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.core.domain.requests.RewardRegistrationRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class RewardRegistrationUseCaseParam(
    val rewardInfo: RewardInfo,
    val purchase: Purchase,
    val gameInfo: GameInfo
): UseCaseParam<RewardRegistrationRequest>()
