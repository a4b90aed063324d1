/*
 * Describes a paged app-inbox message query and turns its filters into the parameter map sent with
 * the token-bearing base request.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

class ApolloAppInboxMessageRequest(
    @SerializedName("roleId") val roleId: String?,
    @SerializedName("serverId") val serverId: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("limit") val limit: Int = 10,
    @SerializedName("status") val status: String?,
    @SerializedName("cursor") val cursor: String?,
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {
    /**
     * Null filters stay in the map as null values, and limit is 10 when the caller omits it.
     */
    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf(
            "roleId" to roleId,
            "serverId" to serverId,
            "category" to category,
            "limit" to limit,
            "status" to status,
            "cursor" to cursor,
        )
    }
}
