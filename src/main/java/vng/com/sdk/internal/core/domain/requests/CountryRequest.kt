/*
 * Builds the IP-filter activation call, which needs only the package name and the SDK build name,
 * with no user or config data.
 */
package vng.com.sdk.internal.core.domain.requests

import java.util.HashMap
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.data.models.GameInfo

open class CountryRequest(
    gameInfo: GameInfo
) : MutexGameRequest<HashMap<String, Any?>>(gameInfo) {
    /**
     * Any mutex request with an equal mutexKey counts as a conflict, whatever its class.
     */
    override fun matchesMutex(other: AMutexRequest<*>): Boolean {
        return other.mutexKey == mutexKey
    }

    override fun hashCode(): Int {
        return params.hashCode()
    }

    override fun buildParams(): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["do"] = "FilterIP.active"
        params["os"] = "android"
        params["package_name"] = SdkCore.instance.contextSdk.packageName
        // network and pay_3 are always sent as empty strings.
        params["network"] = ""
        params["pay_3"] = ""
        params["sdk_version"] = SdkCore.instance.buildName
        return params
    }
}
