package vng.com.sdk.internal.core.data.models

import com.google.gson.annotations.SerializedName

/** The "bann" section of boot info: how many times to ask a guest to protect the account. */
class Bann(
    @SerializedName("protectAccountCounter") val protectAccountCounter: Int? = null
)
