package vng.com.sdk.internal.core.domain.remote.responses

import com.google.gson.annotations.SerializedName

/** The "data" of a secure account reply: the secure session the account now protects. */
class SecureAccountDataResponse(
    @SerializedName("secureSessionID")
    val secureSessionId: String? = null
)
