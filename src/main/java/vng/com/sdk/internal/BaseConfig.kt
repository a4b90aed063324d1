/*
 * Fills in the hooks of UserInfoRequestHandler for an update-user call: sendRequest sends the
 * params, and toResult turns the reply body into a UserInfoResponse.
 */
package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Updates the user on the login server (UpdateUserRequest) and reads the user from the reply.
 */
abstract class BaseConfig : UserInfoRequestHandler() {
    /**
     * The headers map is not passed to updateUser.
     */
    override suspend fun sendRequest(
        service: RemoteApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.updateUser(params)

    /**
     * When GsonUtils returns null, an empty UserInfoResponse is returned instead, so the result is
     * never null.
     */
    override fun toResult(response: String?): UserInfoResponse =
        GsonUtils.fromJson(response, UserInfoResponse::class.java) ?: UserInfoResponse()

    override fun getDefaultSource(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<RemoteApiService> = RemoteApiService::class.java
}
