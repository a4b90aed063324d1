/*
 * Carries the parameters for marking app-inbox messages as read, and passes the token up to
 * ApolloAppInboxRequest.
 */
package vng.com.sdk.internal.core.domain.requests

import com.google.gson.annotations.SerializedName

class ApolloAppInboxMessageReadRequest(
    @SerializedName("roleId")
    val roleId: String?,
    @SerializedName("serverId")
    val serverId: String?,
    @SerializedName("readAll")
    val isReadAll: Boolean = false,
    @SerializedName("category")
    val category: List<String>,
    @SerializedName("messageIds")
    val messageIds: List<String>,
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any>>(token) {
    /**
     * Only readAll, category and messageIds go into the map; roleId and serverId are kept as
     * fields but are not added here.
     */
    override fun buildParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            this["readAll"] = isReadAll
            this["category"] = category
            this["messageIds"] = messageIds
        }
    }
}
