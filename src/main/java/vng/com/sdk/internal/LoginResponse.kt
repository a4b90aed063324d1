/*
 * Holds a login reply. returnCode, message and secureSessionId carry JSON key names, while
 * loginType defaults to UNKNOWN and extraData to null.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

class LoginResponse(
    @SerializedName("returnCode")
    val returnCode: Int,

    @SerializedName("message")
    val message: String?,

    @SerializedName("secureSessionID")
    var secureSessionId: String? = null,

    var loginType: AuthMode = AuthMode.UNKNOWN,
    var extraData: String? = null
)
