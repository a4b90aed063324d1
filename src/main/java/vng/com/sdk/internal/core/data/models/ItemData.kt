package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName
import vng.com.sdk.internal.LoginType

/**
 * One login button of boot info's login channel: its login type, its row (position) and its
 * order in the row. buttonMode is worked out after parsing from the buttons sharing the row.
 */
class ItemData(
    @SerializedName("type") val loginType: LoginType,
    @SerializedName("row") val position: Int = 0,
    @SerializedName("order") val order: Int = 0,
    @SerializedName("buttonMode") var buttonMode: LoginButtonMode? = null
) : java.io.Serializable {
    val loginButtonMode: LoginButtonMode? get() = buttonMode

    /** The row and the login type under the JSON keys' names. */
    val row: Int get() = position
    val type: LoginType get() = loginType
}
