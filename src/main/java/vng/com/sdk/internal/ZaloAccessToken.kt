/*
 * Holds a Gson-mapped access and refresh token pair with a lifetime in seconds, plus an expiry
 * check.
 */
package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName
import java.util.Calendar
import java.util.Date

data class ZaloAccessToken(
    @SerializedName("access_token")
    val token: String,

    @SerializedName("refresh_token")
    val refreshToken: String,

    @SerializedName("expires_in")
    val expiresIn: Int
) {
    fun isExpired(): Boolean {
        val currentDate = Date()
        val calendar = Calendar.getInstance()

        calendar.add(Calendar.SECOND, expiresIn)

        // Expiry is counted from the moment of the call, so an expiresIn of 3600 gives false. A
        // true result needs a negative lifetime or an empty token.
        return calendar.time.compareTo(currentDate) <= 0 || token.isNullOrEmpty()
    }
}
