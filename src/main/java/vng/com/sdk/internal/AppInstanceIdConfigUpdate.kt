/*
 * Sends the Firebase app instance id to tracking as frb_app_instance_id, then returns a config
 * copy carrying that id.
 */
package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig

internal fun appInstanceIdConfigUpdate(config: GameConfig, appInstanceId: String, sdk: SdkCore): GameConfig{
    val data: HashMap<String, String> = hashMapOf("frb_app_instance_id"  to appInstanceId)
    sdk.getTrackingUseCase().track(data)
    return config.copy(
        firebaseAppInstanceId = appInstanceId
    )
}
