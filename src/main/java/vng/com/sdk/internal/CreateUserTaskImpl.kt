package vng.com.sdk.internal

import retrofit2.Response
import vng.com.sdk.internal.core.domain.remote.responses.UserInfoResponse
import vng.com.sdk.internal.core.helper.gson.GsonUtils

/**
 * Creates (or logs in) the user on the login server and reads the user from the reply.
 */
class CreateUserTaskImpl : CreateUserTask() {
    override suspend fun sendRequest(
        service: RemoteApiService,
        headers: HashMap<String, Any>,
        params: HashMap<String, Any?>
    ): Response<String?> = service.createUser(params)

    override fun toResult(response: String?): UserInfoResponse =
        GsonUtils.fromJson(response, UserInfoResponse::class.java) ?: UserInfoResponse()

    override fun getDefaultSource(): ServerType = ServerType.LOGIN_SERVER

    override fun getServiceClass(): Class<RemoteApiService> = RemoteApiService::class.java
}
