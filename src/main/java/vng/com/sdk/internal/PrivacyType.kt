package vng.com.sdk.internal

import com.google.gson.annotations.SerializedName

/**
 * Which translate service boot info's "translate" section points at: the free public one or the
 * game's own (private) one. [code] is the value sent in the "Translate" tracking event.
 */
enum class PrivacyType(val code: Int) {
    @SerializedName("1")
    FREE(1),

    @SerializedName("2")
    PRIVATE(2)
}
