/*
 * Requests the message count for a role on a server, sending roleId and serverId even when they
 * are null; the token is handled by ApolloAppInboxRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

class ApolloMessageCountRequest(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any?>>(token) {

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf(
            "roleId" to roleId,
            "serverId" to serverId,
        )
    }
}
