/*
 * Builds the parameter map for the bootstrap call, tagged with the host app's package name, the
 * SDK version from gameInfo and the country when IP info is known. As a mutex request, it
 * conflicts with any request that shares its mutexKey, and its hash code follows those parameters.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameConfig
import vng.com.sdk.internal.core.data.models.GameInfo

open class BootRequest(
    gameInfo: GameInfo,
    private val gameConfig: GameConfig
) : MutexGameRequest<HashMap<String, Any?>>(gameInfo) {
    override fun matchesMutex(other: AMutexRequest<*>): Boolean {
        return other.mutexKey == mutexKey
    }

    /**
     * The hash follows params rather than object identity.
     */
    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["do"] = "Bootstrap.show"
        params["os"] = "android"
        params["package"] = SdkCore.instance.contextSdk.packageName
        params["sdk_version"] = gameInfo.version
        // The country is stored as null while gameConfig has no IP info.
        params["country"] = gameConfig.ipInfo?.country
        return params
    }
}
