/*
 * Fetches advertising id info, then updates the stored game config through deviceIdConfigUpdate.
 * Any Exception from either step is logged and not rethrown.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher

internal suspend  fun initHelperCoroutine(sdk: SdkCore) {
    try {
        val advertisingIdInfo = AdvertisingIdFetcher.fetchAdvertisingInfo(sdk.contextSDK)
        val configStore = sdk.gameConfig
        updateDataStoreAsync(configStore, { config -> deviceIdConfigUpdate(config, advertisingIdInfo, sdk) })
    } catch (e: Exception) {
        logThrowable(e)
    }
}
