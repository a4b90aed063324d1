/*
 * Builds the parameters of an open-app log. It mixes the passed device and advertising ids with
 * device details from Build and SDK details from the SdkCore instance.
 */
package vng.com.sdk.internal.core.domain.requests

import android.os.Build

import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo

class LogOpenAppRequest(
    gameInfo: GameInfo,
    private val advertisingId: String?,
    private val deviceId: String?,
    private val deviceToken: String?
) : ALogRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        // deviceId is sent twice, as iid and as device_id, and advertisingId is sent as both
        // advertising_id and idfa. idfv is always empty.
        return hashMapOf(
            "device_token" to this.deviceToken,
            "do" to "Log.writeLogOpenApp",
            "os" to Build.VERSION.RELEASE,
            "device" to Build.MODEL,
            "advertising_id" to this.advertisingId,
            "sdk_version" to SdkCore.getInstance().buildName,
            "device_os" to "android",
            "game_version" to gameInfo.gameVersion(),
            "package_name" to SdkCore.getInstance().contextSdk.packageName,
            "iid" to this.deviceId,
            "device_id" to this.deviceId,
            "idfv" to "",
            "idfa" to this.advertisingId,
            "appFlyer_id" to SdkCore.getInstance().appsFlyerUid
        )
    }
}
