/*
 * Builds the parameters of a login log, sent as Log.writeLog on success or Log.writeLoginFailed
 * otherwise. A base map of device, user and SDK fields is extended in turn by error fields on
 * failure, a block of country, language and build fields, an optional action flag and the Facebook
 * token fields. Later puts replace earlier values for the same key, so the order of these steps
 * decides the final value of any repeated key.
 */
package vng.com.sdk.internal.core.domain.requests

import android.os.Build

import com.appsflyer.AppsFlyerLib

import vng.com.sdk.core.data.models.UserInfo
import vng.com.sdk.internal.LoginType
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo
import vng.com.sdk.internal.deviceBuildInfo

open class LogRequest(
    private val userInfo: UserInfo?,
    gameInfo: GameInfo,
    private val errorCode: String? = null,
    private val errorMessage: String? = null,
    private val resolution: String?,
    private val active: Boolean?,
    private val success: Boolean,
    private val gameConfig: GameConfig
) : ALogRequest(gameInfo) {
    override fun buildParams(): HashMap<String, Any?> {
        // type joins the tracking login type and the login country with "_". Nulls print as
        // "null", so a null userInfo and a login country of "VN" give "null_VN".
        return hashMapOf<String, Any?>(
            "country" to (gameConfig.ipInfo()?.country() ?: ""),
            "device_token" to gameConfig.deviceToken(),
            "do" to if (success) "Log.writeLog" else "Log.writeLoginFailed",
            "os" to Build.VERSION.RELEASE,
            "device" to Build.MODEL,
            "userID" to userInfo?.userId,
            "type" to (userInfo?.loginTypeForTracking()) + "_" + (gameConfig.ipInfo()?.loginCountry()),
            "advertising_id" to gameConfig.advertisingId(),
            "sdk_version" to SdkCore.getInstance().buildName,
            "device_os" to "android",
            "game_version" to gameInfo.gameVersion(),
            "af_version" to AppsFlyerLib.getInstance().sdkVersion,
            "resolution" to resolution,
            "package_name" to SdkCore.getInstance().contextSdk.packageName,
            "iid" to gameConfig.deviceId(),
            "device_id" to gameConfig.deviceId()
        ).apply {
            // errorCode and errorMessage reach the map only for a failed login. On success they
            // are left out even when given.
            if (!success) {
                putAll(
                    hashMapOf(
                        "sdk_errorCode" to errorCode,
                        "sdk_errorMessage" to errorMessage
                    )
                )
            }
            // This block puts country again without the "" fallback and replaces the earlier
            // value. The final map therefore holds null when ipInfo or its country is null.
            putAll(
                hashMapOf(
                    "idfv" to "",
                    "idfa" to gameConfig.advertisingId(),
                    "country_code" to gameConfig.ipInfo()?.countryCode(),
                    "country_login" to gameConfig.ipInfo()?.loginCountry(),
                    "country" to gameConfig.ipInfo()?.country(),
                    "appFlyer_id" to SdkCore.getInstance().appsFlyerUid,
                    "device_info" to deviceBuildInfo(),
                    "referrer" to "",
                    "channel" to "",
                    "lang" to gameConfig.language(),
                    "buildVersion" to SdkCore.getInstance().appVersionName,
                )
            )
            // Only active == true adds action=active. Both false and null add nothing.
            when (active) {
                true -> {
                    put("action", "active")
                }
                else -> {}
            }
        }.apply {
            // The == check also makes userInfo non-null inside this branch. Both branches put the
            // same three keys, so the keys are always present, with empty values for non-Facebook
            // logins.
            if (userInfo?.loginType == LoginType.FACEBOOK) {
                putAll(
                    hashMapOf(
                        "fbAccessTokenForBussiness" to (userInfo.tokenForBusiness ?: ""),
                        "fbEmail" to "",
                        "oauthen" to (userInfo.oauthen ?: "")
                    )
                )
            } else {
                putAll(
                    hashMapOf(
                        "fbAccessTokenForBussiness" to "",
                        "fbEmail" to "",
                        "oauthen" to ""
                    )
                )
            }
        }
    }
}
