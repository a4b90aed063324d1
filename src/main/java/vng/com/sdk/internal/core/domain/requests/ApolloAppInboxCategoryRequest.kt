package vng.com.sdk.internal.core.domain.requests

/**
 * Lists the inbox categories of the user the token belongs to; only the token is sent.
 */
class ApolloAppInboxCategoryRequest(
    token: String,
) : ApolloAppInboxRequest<HashMap<String, Any>>(token) {
    override fun buildParams(): HashMap<String, Any> {
        return hashMapOf()
    }
}
