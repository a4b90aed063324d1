/*
 * Builds a discovery request whose data travels only in the Authorization header, while the
 * parameter map stays empty. The request's own fields are serialized to JSON and placed behind an
 * alg none header as a three-part, dot-separated token. Requests are compared by access token
 * alone, both in matchesMutex and in hashCode.
 */
package vng.com.sdk.internal.core.domain.requests

import android.util.Base64
import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.core.helper.gson.GsonUtils
import java.nio.charset.StandardCharsets

class ApolloDiscoveryRequest(
    @SerializedName("iat") val iat: String? = null,
    @SerializedName("accessToken") var accessToken: String? = null,
    @SerializedName("vgaClientId") val vgaClientId: String? = null,
    @SerializedName("gameId") val gameId: String? = null,
    @SerializedName("sdkVersion") val sdkVersion: String? = null,
    @SerializedName("deviceOs") val deviceOs: String? = null,
    @SerializedName("deviceId") val deviceId: String? = null,
    @SerializedName("userId") val userId: String? = null,
    @SerializedName("lang") val lang: String? = null,
    @SerializedName("isInAppMessage")
    @Transient
    val isInAppMessage: Boolean = true,
) : AMutexRequest<HashMap<String, Any?>>() {

    /**
     * Produces URL-safe base64 without line breaks or padding, the form used for each token
     * segment; trimEnd also strips any trailing '=' that remains.
     */
    private fun base64UrlEncode(input: String): String {
        return Base64.encodeToString(
            input.toByteArray(StandardCharsets.UTF_8),
            Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE,
        ).trimEnd('=')
    }

    override fun buildParams(): HashMap<String, Any?> {
        return hashMapOf()
    }

    override fun baseUrl(): String {
        return host("https://session-apollo.example/")
    }

    override fun hashCode(): Int {
        return accessToken.hashCode()
    }

    override fun headers(): HashMap<String, Any> {
        val headerJson = GsonUtils.toJson(
            mapOf("alg" to "none"),
        )
        // Serializing this includes every non-transient field, so isInAppMessage, which is marked
        // @Transient, is left out of the payload.
        val payloadJson = GsonUtils.toJson(this)
        val header = base64UrlEncode(headerJson)
        val payload = base64UrlEncode(payloadJson)
        // Unsigned token: the signature part after the last dot stays empty
        val signaturePlaceholder = ""
        return hashMapOf(
            "Authorization" to "Bearer $header.$payload.$signaturePlaceholder",
        )
    }

    override fun matchesMutex(other: AMutexRequest<*>): Boolean {
        return (other as? ApolloDiscoveryRequest)?.accessToken == accessToken
    }
}
