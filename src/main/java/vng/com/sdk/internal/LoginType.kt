package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * The channel a user signed in with. The code is what the server and the old preferences hold:
 * the first six are the positions of the legacy user-info keys ("Unknown", "FB_VN", "ZL_VN",
 * "GG_VN", "ZM_VN", "GU_VN"), whose prefixes are the type names. Gson reads the code.
 */
enum class LoginType(val code: Int, val typeName: String) {
    @SerializedName("0") UNKNOWN(0, "Unknown"),
    @SerializedName("1") FACEBOOK(1, "FB"),
    @SerializedName("2") ZALO(2, "ZL"),
    @SerializedName("3") GOOGLE(3, "GG"),
    @SerializedName("4") ZINGID(4, "ZM"),
    @SerializedName("5") GUEST(5, "GU"),
    @SerializedName("6") EMAIL(6, "EMAIL"),
    @SerializedName("7") APPLE(7, "APPLE"),
    @SerializedName("8") GGID(8, "GGID"),
    @SerializedName("9") ZINGID_SIGN_UP(9, "ZINGID_SIGN_UP"),
    @SerializedName("10") REGISTER(10, "REGISTER");

    val value: Int get() = code

    /** The key under which UserConfig stores this type's user and secure session. */
    fun getKey(): String = name

    companion object {
        /** A code no type has, or null, gives UNKNOWN. */
        fun fromCode(code: Int?): LoginType = entries.firstOrNull { it.code == code } ?: UNKNOWN

        fun fromValue(value: Int?): LoginType = fromCode(value)
    }
}

/** Earlier name of LoginType that some screens and trackers still use. */
typealias AuthMode = LoginType
