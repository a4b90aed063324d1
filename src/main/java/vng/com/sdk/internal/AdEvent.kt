/*
 * Defines the closed set of ad events, covering loading, availability, showing, rewards,
 * initialization and the IronSource setup steps, so a when over AdEvent can cover every case
 * without an else branch. Events without data are singleton objects; the others are data classes
 * holding nullable IronSource AdInfo, Placement or IronSourceError values, or a plain message
 * string.
 */
package vng.com.sdk.internal

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.mediationsdk.model.Placement

sealed class AdEvent {
    object Loading : AdEvent()
    object Loaded : AdEvent()
    data class AdAvailable(val adInfo: AdInfo?) : AdEvent()
    object AdUnavailable : AdEvent()
    data class AdClicked(val placement: Placement?, val adInfo: AdInfo?) : AdEvent()
    data class AdRewarded(val placement: Placement?, val adInfo: AdInfo?) : AdEvent()

    object Idle : AdEvent()

    object Ready : AdEvent()
    data class ValidateFailed(val errorMessage: String) : AdEvent()
    data class AdShowFailed(
        val ironSourceError: IronSourceError?,
        val adInfo: AdInfo?
    ) : AdEvent()

    data class InitFailed(val errorMessage: String) : AdEvent()
    object InitSuccess : AdEvent()
    data class AdOpened(val adInfo: AdInfo?) : AdEvent()
    data class AdClosed(val adInfo: AdInfo?) : AdEvent()

    object Destroyed : AdEvent()

    /** Results of the IronSource use case's setup calls; they carry no data. */
    object AdQualityInitialized : AdEvent()
    object DynamicUserIdSet : AdEvent()
    object AdaptersSet : AdEvent()
    object RewardVideoShown : AdEvent()
}
