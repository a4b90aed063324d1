package vng.com.sdk.internal.core.ui.fragments.empty

import com.facebook.ads.RewardData
import java.io.Serializable
import vng.com.sdk.core.data.models.AIHelpUserInfo
import vng.com.sdk.core.data.models.IronAdapter
import vng.com.sdk.internal.core.data.models.TranslationInfo
import vng.com.sdk.internal.core.domain.requests.IronSourceShowRewardVideoRequest

/**
 * The work the empty screen is opened for; EmptyViewModel reads it from its saved state under
 * "empty_action" and hands each kind to its handler.
 */
sealed class EmptyAction : Serializable {
    data class TranslateAction(val translationInfo: TranslationInfo) : EmptyAction()

    data class SetAIHelpUserAction(val data: AIHelpUserInfo) : EmptyAction()

    data class SetAIHelpApiConfig(val data: AIHelpUserInfo) : EmptyAction()

    object InitIronSourceAction : EmptyAction()

    data class IronSetDynamicUserId(val userId: String) : EmptyAction()

    data class IronSourceShowRewardVideo(
        val placement: IronSourceShowRewardVideoRequest.Placement
    ) : EmptyAction()

    data class IronSourceSetAdapter(val adapter: List<IronAdapter>) : EmptyAction()

    object IronSourceInitAdQuality : EmptyAction()

    data class MetaAudienceNetworkShowInterstitial(val placement: String) : EmptyAction()

    data class MetaAudienceNetworkShowRewardedVideo(
        val placementId: String,
        val adUnitId: String?,
        val rewardData: RewardData
    ) : EmptyAction()

    data class MetaAudienceNetworkShowRewardedInterstitial(
        val placementId: String,
        val adUnitId: String?,
        val rewardData: RewardData
    ) : EmptyAction()

    /** The event button data for the signed-in user. */
    object EventButtonAction : EmptyAction()

    /** Whether the signed-in user still has to secure the account (boot info's secure ACN flow). */
    object SecureAcnStatusAction : EmptyAction()
}
