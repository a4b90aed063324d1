/*
 * Sends the advertising id to tracking as device_id. It then returns a config copy whose deviceId
 * holds that same id.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.helper.AdvertisingIdFetcher

internal fun deviceIdConfigUpdate(config: GameConfig, info: AdvertisingIdFetcher.AdvertisingIdInfo, sdk: SdkCore): GameConfig{
    val data: HashMap<String, String> = hashMapOf("device_id"  to info.id)
    sdk.getTrackingUseCase().track(data)
    return config.copy(
        deviceId = info.id
    )
}
