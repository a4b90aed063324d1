package vng.com.sdk.internal

import vng.com.sdk.internal.core.data.models.GameConfig

/**
 * Sets the given value as the push (FCM) token, deviceToken, on a copy of the config.
 */
internal fun configUpdateCoroutine(config: GameConfig, value :  String): GameConfig {
    return config.copy(
        deviceToken = value
    )
}
