/*
 * Gathers the filter and paging values for an inbox message query. createRequest combines them
 * with the role and server ids of the current game context.
 */
package vng.com.sdk.internal.core.domain.usecases.interfaces

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.SdkCore
import vng.com.sdk.internal.core.domain.requests.ApolloAppInboxMessageRequest
import vng.com.sdk.internal.core.domain.requests.UseCaseParam

/**
 * limit is 10 when omitted. category, status and cursor may be null and are passed through
 * unchanged.
 */
data class ApolloAppInboxMessageUseCaseParam
    (
    @SerializedName("category") val category: String?,
    @SerializedName("limit") val limit: Int = 10,
    @SerializedName("status") val status: String?,
    @SerializedName("cursor") val cursor: String?,
    @SerializedName("apolloToken") val apolloToken: String
) : UseCaseParam<ApolloAppInboxMessageRequest>() {
    fun createRequest(): ApolloAppInboxMessageRequest {
        // The context is read on each call. If none is set, the role and server ids go out as
        // null.
        val gameContext = SdkCore.getInstance().gameContext
        return ApolloAppInboxMessageRequest(
            gameContext?.roleId,
            gameContext?.serverId,
            category,
            limit,
            status,
            cursor,
            apolloToken
        )
    }
}
