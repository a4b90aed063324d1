package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.ConfigTimeResponse
import vng.com.sdk.internal.core.domain.requests.ConfigTimeRequest

/**
 * Executor base for the latency config (config/v2/get on RemoteConfigApi). The subclass names the
 * call, the parsing and the service class in the config's own terms.
 */
abstract class BaseRequest :
    NonNullParamsMapper<RemoteConfigApi, ConfigTimeResponse, ConfigTimeResponse, ConfigTimeRequest>() {

    abstract suspend fun requestConfigTime(
        api: RemoteConfigApi,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?>

    abstract fun parseConfigTime(responseJson: String?): ConfigTimeResponse

    abstract fun getRequestClass(): Class<RemoteConfigApi>

    override suspend fun sendRequest(
        service: RemoteConfigApi,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = requestConfigTime(service, headers, params)

    override fun toResult(response: String?): ConfigTimeResponse = parseConfigTime(response)

    override fun getServiceClass(): Class<RemoteConfigApi> = getRequestClass()
}
