/*
 * Passes the params unchanged to the login server's invalidate-secure-account call, without the
 * headers, and maps the reply text into a response object.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.InvalidateSecureAccountCustomResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Ends a secure-account session on the login server; the result is the server's message.
 */
class InvalidateSecureAccountUseCaseImpl : InvalidateSecureAccountUseCase() {
    override suspend fun sendRequest(
        service: RemoteApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.invalidateSecureAccount(params)

    /**
     * When GsonUtils returns null, a default-constructed response is returned instead, so the
     * result is never null.
     */
    override fun toResult(response: String?): InvalidateSecureAccountCustomResponse =
        GsonUtils.fromJson(response, InvalidateSecureAccountCustomResponse::class.java)
            ?: InvalidateSecureAccountCustomResponse()

    override fun getDefaultSource(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<RemoteApiService> = RemoteApiService::class.java
}
