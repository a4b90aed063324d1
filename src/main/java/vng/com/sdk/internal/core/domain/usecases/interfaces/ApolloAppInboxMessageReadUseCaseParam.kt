/*
 * Builds an inbox message-read request from the caller's category list, message ids and token,
 * adding the role and server ids of the current game context.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageReadRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

data class ApolloAppInboxMessageReadUseCaseParam
    (
    @SerializedName("category") val category: List<String>,
    @SerializedName("messageIds") val messageIds: List<String>, val apolloToken: String
) : UseCaseParam<ApolloAppInboxMessageReadRequest>() {
    // gameContext is read at call time, so with no context set the role and server ids are sent as
    // null instead of failing. The third argument is always false.
    fun createRequest(): ApolloAppInboxMessageReadRequest {
        val gameContext = SdkCore.getInstance().gameContext
        return ApolloAppInboxMessageReadRequest(
            gameContext?.roleId,
            gameContext?.serverId,
            false,
            category,
            messageIds,
            apolloToken
        )
    }
}
