/*
 * Sends a GET to the translate URL, then parses the reply using the paths saved from the same
 * call's params.
 */
package vng.com.sdk.internal

import retrofit2.Response

/**
 * GETs the "url" the request built, and reads the text at its "object_path" / "result_path".
 */
class FreeTranslateExecutorImpl : FreeTranslateExecutor() {
    private var objectPath: String? = null
    private var resultPath: String? = null

    override suspend fun sendRequest(
        service: ApiService2,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> {
        // The paths are kept in fields because toResult receives only the reply text; a missing or
        // non-string value becomes null.
        objectPath = params["object_path"] as? String
        resultPath = params["result_path"] as? String
        return service.get(params["url"] as? String)
    }

    override fun toResult(response: String?): FreeTranslateResponse =
        FreeTranslateResponse.parse(response, objectPath, resultPath)

    override fun getServiceClass(): Class<ApiService2> = ApiService2::class.java
}
