package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The secure account session of a login type as older versions kept it in preferences. */
class SecureSessionInfo(
    @SerializedName("session") val session: String? = null
)
