package vng.com.sdk.internal.core.domain.requests

/**
 * A request to the Apollo app inbox, authorised by the user's Apollo token.
 */
abstract class ApolloAppInboxRequest<out P>(@Transient private val token: String) : ARequest<P>() {
    override fun baseUrl(): String = APOLLO_INBOX_HOST

    override fun headers(): HashMap<String, Any> {
        return hashMapOf("Authorization" to "Bearer $token")
    }
}
